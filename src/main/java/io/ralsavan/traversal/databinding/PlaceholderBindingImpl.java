/*
 * Binds a layout that has only a ConstraintLayout root and no variables. The binding attaches
 * itself to the root and goes through the usual invalidate and rebind cycle with nothing to
 * update.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceholderBindingImpl extends PlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public PlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map and one slot, mapBindings returns an array holding just the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        this.rootLayout.setTag(null);

        // Links this binding to the root view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since no view depends on any bit.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single pending bit, so hasPendingBindings reports true until the next pass
            // clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
