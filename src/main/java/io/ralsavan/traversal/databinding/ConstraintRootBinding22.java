/*
 * Data binding for a layout whose root is a ConstraintLayout and that has no variables or bound
 * expressions. The constructor maps and tags the root, then marks one dirty bit. executeBindings
 * writes nothing to views and only clears that bit, so hasPendingBindings turns false after the
 * first pass.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding22 extends MinimalBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ConstraintRootBinding22(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View view0) {
        // mapBindings fills a one-slot array with the root at index 0; both lookup tables are null
        // because there are no includes and no id-only views.
        this(component, view0, mapBindings(component, view0, 1, sIncludes, sViewsWithIds));
    }

    private ConstraintRootBinding22(androidx.databinding.DataBindingComponent component, View view0, Object[] objArray) {
        super(component, view0, 0);
        mboundView0 = (ConstraintLayout) objArray[0];
        // Clears the tag the binding lookup used to find the root.
        mboundView0.setTag(null);
        // setRootTag ties this binding to view0, so the binding can later be looked up from the
        // view.
        setRootTag(view0);
        // Leaves the binding dirty so the first executeBindings pass runs.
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
        // The superclass was given zero observable fields, so no change notifications arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so only the flags are cleared.
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
