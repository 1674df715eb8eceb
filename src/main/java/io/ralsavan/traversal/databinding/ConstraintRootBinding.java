/*
 * Binds a layout whose only mapped view is a root ConstraintLayout and which has no variables. The
 * constructor maps that one view, clears its tag and marks the binding dirty. The next
 * executeBindings call only clears the dirty flag, so hasPendingBindings goes from true to false
 * without any view being touched.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding extends PlainBinding2
{
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexes = null;
    private final ConstraintLayout constraintRoot;
    private long dirtyFlags;
    
    public ConstraintRootBinding(final DataBindingComponent dataBindingComponent, final View root) {
        // Maps exactly one view, and there are no include or id tables, so index 0 of the result
        // is the root.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 1, ConstraintRootBinding.includedLayouts, ConstraintRootBinding.viewIndexes));
    }
    
    private ConstraintRootBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1L;
        (this.constraintRoot = (ConstraintLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, but nothing is stored.
            return variableSet;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
