/*
 * Binds a layout with a single ConstraintLayout root, kept in mRoot because the BaseFormBinding
 * base takes no views. It has no variables or expressions: invalidateAll sets the dirty word and
 * requests a pass, hasPendingBindings reports it, and executeBindings only clears it.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyConstraintBinding4 extends BaseFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public EmptyConstraintBinding4(DataBindingComponent bindingComponent, View root) {
        // A single slot for the root at index 0, with no includes and no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private EmptyConstraintBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Every bit is set first; invalidateAll below narrows the word to 1 and schedules the
        // first pass.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.mRoot = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapBindings has matched it.
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on any bit, so the pass is only this reset.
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
            // Returns true for any id while storing nothing.
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so this never marks the binding dirty.
        return false;
    }

}
