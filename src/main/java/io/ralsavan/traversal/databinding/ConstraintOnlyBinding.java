/*
 * Binds a layout whose only bound view is a root ConstraintLayout, with no variables and no
 * observed fields. Its single dirty word holds every bit in the constructor, becomes 1 in
 * invalidateAll and returns to 0 in executeBindings. As a result, hasPendingBindings reports true
 * only between an invalidation and the next pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding with only a root ConstraintLayout. It observes nothing and binds no values, so executeBindings() only
 * clears the flags and onFieldChange rejects every change.
 */
public class ConstraintOnlyBinding extends PlainLayoutBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 asks mapBindings for one view, the root; with no includes and no id table, nothing
        // else is collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Zero observed slots, so the superclass has no field registrations to route here.
        super(bindingComponent, root, 0);
        // Every bit is set until the invalidateAll() call below resets the flags to 1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        // The tag is cleared once mapBindings has found the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and ignored, since the class keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
