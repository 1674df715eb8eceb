/*
 * Binds a screen with a button, a scroll view and a RecyclerView. On a full rebind the button gets
 * a PositionClickListener, whose clicks reach onItemClick and are passed to the current
 * ClickGuard. setClickHandler only stores the handler and raises a dirty bit. The handler is read
 * when a click happens, so replacing it needs no new listener.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.listener.PositionClickListener;
import io.ralsavan.traversal.ui.base.ClickGuard;

public class ToolbarScrollBindingImpl extends HandlerListBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2, 3 and 4 hold views found only by id. mapBindings fills 5 slots: slot 0 is the root
     * layout and slot 1 the button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBarContainer, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.rcDynamic, 4);
    }

    // views
    private final RelativeLayout mRootLayout;
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 clickHandler, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public ToolbarScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no objects, which is why onFieldChange handles no ids.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (RecyclerView) bindings[4]
                , (ScrollView) bindings[3]
                , (View) bindings[2]
        );
        button.setTag(null);
        mRootLayout = (RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // invalidateAll runs after mCallback1 is created, since the full rebind it schedules sets
        // that listener on the button.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit sets the listener. A pass caused by bit 0x1 alone writes
        // nothing, because onItemClick reads mClickHandler when the click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            button.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 97 is the click handler's variable id, the same one setClickHandler notifies. Any other
        // id returns false.
        if (97 == variableId) {
            setClickHandler((ClickGuard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceOfVendor, View callbackArg_0) {
        // localize variables for thread safety
        ClickGuard clickHandler = this.mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;

        // The position argument is not checked because only one callback exists. A click with no
        // handler set does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onSingleClick(callbackArg_0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning also clears the handler bit, since the full pass covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setClickHandler(ClickGuard clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

}
