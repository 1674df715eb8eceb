/*
 * Binds a layout whose only view is a ConstraintLayout root, handed to the ConstraintBinding base
 * as rootLayout. It has no variables and no bound expressions. The dirty-flag word is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, and no view is
 * changed.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintHostBinding extends ConstraintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ConstraintHostBinding(DataBindingComponent bindingComponent, View root) {
        // One slot only: the root at index 0, with no includes and no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        // Starts with every bit set until invalidateAll narrows it to 0x1 and requests the first
        // pass.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the word is the whole pass, after which hasPendingBindings reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for every id, so a caller sees any variable as accepted although
            // nothing is stored.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so no field change can start a rebind.
        return false;
    }

}
