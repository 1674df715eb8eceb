/*
 * Binds a layout whose RelativeLayout root holds a toolbar container: the container found through
 * the id table goes to the SingleViewBinding2 base, and the root is kept in mRoot. No values are
 * bound. invalidateAll sets the dirty word and requests a pass, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;

public class ToolBarBinding extends SingleViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives toolBarContainer slot 1; the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public ToolBarBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the toolbar container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]);
        // Every bit is set until invalidateAll narrows the word to 0x1.
        this.mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on any bit, so the pass only resets the word.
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
            // Returns true for any id, although nothing is stored.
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
        // No observable objects are registered, so this never marks the binding dirty.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
    }
}
