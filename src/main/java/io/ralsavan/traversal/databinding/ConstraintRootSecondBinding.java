/*
 * Binds a layout with only a ConstraintLayout root, no variables and no observed fields, so every
 * binding pass reduces to clearing dirtyFlags. The constructor maps the root, tags it and
 * schedules that first pass through invalidateAll.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootSecondBinding extends FooterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds all ones until the constructor's invalidateAll sets it to 0x1. hasPendingBindings
     * reports true for any nonzero value.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ConstraintRootSecondBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot is requested, and the root fills index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ConstraintRootSecondBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The id and value are ignored, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push to views, so the pass just clears the bit left by
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
