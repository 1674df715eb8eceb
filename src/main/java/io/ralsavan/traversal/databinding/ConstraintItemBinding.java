/*
 * Binds a layout whose only bound view is its ConstraintLayout root, with no variables and no
 * expressions. The constructor clears the root's tag and calls invalidateAll, which sets a dirty
 * bit and requests a rebind. executeBindings only resets the flags, so hasPendingBindings turns
 * false after the first pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintItemBinding extends PlainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout constraintRoot;
    private long mDirtyFlags;

    public ConstraintItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There is a single slot: index 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root,
                                  @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll replaces it with 1.
        mDirtyFlags = -1;
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to any view; clearing the flags is all that ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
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
        // Accepts any variable id without storing it, so callers always get true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
