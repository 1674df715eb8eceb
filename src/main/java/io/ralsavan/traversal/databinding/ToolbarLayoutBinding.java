/*
 * Binds a layout whose root holds one id-mapped view, the toolbar container in slot 1, which is
 * passed to the superclass while the root in slot 0 stays here. No variables or observed fields
 * exist, so the only state is the dirty flag. invalidateAll sets it to 1, and executeBindings
 * clears it without changing any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ToolbarLayoutBinding extends SingleViewBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The single id-mapped view goes to slot 1; slot 0, the root, is reached through its tag.
        sViewsWithIds.put(R.id.toolBarContainer, 1);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags; //used to keep track of bindings

    public ToolbarLayoutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2
                , sIncludes, sViewsWithIds));
    }

    private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View view,
                                 Object[] bindings) {
        // Zero observed bindings, matching onFieldChange, which always returns false.
        super(bindingComponent, view, 0
                , (View) bindings[1]);
        // Every bit is set until invalidateAll narrows it to 1.
        mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll(); //necessary to enable binding
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag.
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
        // Every variable id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {

        return false;
    }

}
