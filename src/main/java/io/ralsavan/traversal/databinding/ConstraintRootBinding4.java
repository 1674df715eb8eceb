/*
 * Data binding for a layout with a ConstraintLayout root and no variables or expressions. The
 * constructor maps the single root view and sets one dirty bit, and each executeBindings pass only
 * clears the bits again.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding4 extends BareBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ConstraintRootBinding4(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view0) {
        // One slot: index 0 is the root, found without any id or include tables.
        this(component, view0, mapBindings(component, view0, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintRootBinding4(androidx.databinding.DataBindingComponent component, View view0, Object[] objArray) {
        super(component, view0, 0);
        mboundView0 = (ConstraintLayout) objArray[0];
        // Removes the lookup tag from the root once it has been mapped.
        mboundView0.setTag(null);
        setRootTag(view0);
        // The first pass will run because the flags are now nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags stay nonzero from invalidateAll until executeBindings resets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered with the superclass, so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The layout has no bound values, so clearing the bits is the whole pass.
            mDirtyFlags = 0;
        }
    }

    static {
        // Null because nothing is included and no view is looked up by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
