/*
 * Binds a navigation row: the text view shows the string resource whose name is held in mLabel,
 * looked up through StringHelper.getStringResourceByName, and a click on the container calls the
 * view model's onSingleClick. setViewModel and setLabel (ids 97 and 198) set dirty bits 0x1 and
 * 0x2. The full-refresh bit 0x4 attaches the click listener, and 0x2 or 0x4 looks up the label
 * again. Setting only the view model updates no view, because clicks read mViewModel when they
 * happen.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class NavigateItemBinding extends SelectionBinding2 implements io.ralsavan.traversal.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by id; slot 0 (the container root) and slot 1 (the text) are
        // found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.textLayout, 3);
        sViewsWithIds.put(R.id.iconNavigate, 4);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public NavigateItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NavigateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // One listener serves for the life of the binding; it is made before invalidateAll so the
        // first rebind can attach it.
        mCallback6 = new io.ralsavan.traversal.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setViewModel((io.ralsavan.traversal.ui.base.ClickGuard) variable);
        }
        else if (198 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.ralsavan.traversal.ui.base.ClickGuard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1, so this change alone causes no view work
            // even though a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // Bit 0x2 makes the next rebind look up the resource name again and rewrite the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(198);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // label
        java.lang.String label = mLabel;
        // StringHelper.getStringResourceByName(label)
        java.lang.String stringHelperGetStringResourceByNameLabel = null;

        // The lookup runs only when the label bit or a full refresh is pending; otherwise the
        // helper is not called at all.
        if ((dirtyFlags & 0x6L) != 0) {

                // read StringHelper.getStringResourceByName(label)
                stringHelperGetStringResourceByNameLabel = io.ralsavan.traversal.util.StringHelper.getStringResourceByName(label);
        }
        // The listener is attached only on a full refresh, which is the first rebind after
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setLabel gives dirtyFlags 0x2; 0x2 & 0x6 != 0, so the name is looked up and
            // shown, while 0x2 & 0x4 = 0 leaves the listener alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, stringHelperGetStringResourceByNameLabel);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        io.ralsavan.traversal.ui.base.ClickGuard viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The position is ignored; a null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSingleClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/
}
