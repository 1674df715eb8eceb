/*
 * Binds a SwipeModel's display text onto the label of a swipeable card. setSwipe stores the model
 * and marks 0x2, and invalidateAll marks 0x4. executeBindings applies the text whenever either bit
 * is set. The model is not observed, so the text changes only through setSwipe or invalidateAll.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.SwipeModel;

public class SwipeItemBindingImpl extends SwipeCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final android.widget.RelativeLayout rootLayout;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.deleteText, 5);
    }

    public SwipeItemBindingImpl(final DataBindingComponent bindingComponent, 
            final View root) {
        // Six slots: 2–5 come from the ids, slot 1 is the label and slot 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwipeItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelDisplay = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        io.ralsavan.traversal.model.SwipeModel swipe = this.mSwipe;
        // swipe != null
        boolean swipeJavaLangObjectNull = false;

        // The null test runs on every pass, but the result is used only when 0x2 or 0x4 is set.
        swipeJavaLangObjectNull = (swipe) != (null);
        // Example: setSwipe(model) marks 0x2, and 0x2 & 0x6 is nonzero, so getDisplay() is read. A
        // null swipe leaves the text null, which clears the label.
        if ((dirtyFlags & 0x6L) != 0 && swipeJavaLangObjectNull) {
            // read swipe.display
            viewModelDisplay = swipe.getDisplay();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDisplay);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 124 routes to setSwipe, which notifies with the same id. Other ids return false.
        if (124 == variableId) {
            setSwipe((SwipeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setSwipe(SwipeModel Swipe) {
        this.mSwipe = Swipe;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
