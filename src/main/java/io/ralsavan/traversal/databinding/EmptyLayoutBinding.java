/*
 * Binds a layout whose only bound view is its ConstraintLayout root, with no variables or observed
 * fields. invalidateAll sets a single dirty bit and executeBindings clears it without changing any
 * view. hasPendingBindings reports whether that bit is set.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyLayoutBinding extends ConstraintRootBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    /**
     * EmptyLayoutBinding Constructor
     */
    public EmptyLayoutBinding(@NonNull DataBindingComponent bindingComp,
                              @NonNull View view) {
        // One slot. With sIncludes and sViewsWithIds null there are no includes or id lookups, and
        // the root fills slot 0.
        this(bindingComp, view,
                mapBindings(bindingComp, view, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Creates EmptyLayoutBinding view and sets initial data
     *
     * @param bindingComp The dependency mapping
     * @param view        The view to bind
     * @param bindings    Array of views and indices
     */
    private EmptyLayoutBinding(@NonNull DataBindingComponent bindingComp,
                               @NonNull View view,
                               @NonNull Object[] bindings) {
        // There are no observed local fields, and onFieldChange returns false.
        super(bindingComp,
                view,
                0,
                (ConstraintLayout) bindings[0]);

        // Every bit stays set until invalidateAll below narrows the flags to 1.
        mDirtyFlags = -1;

        // views
        this.rootLayout.setTag(null);

        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean dirty = mDirtyFlags != 0;
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    /**
     * There is nothing to push to views, so a pass only clears the pending bit.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

}
