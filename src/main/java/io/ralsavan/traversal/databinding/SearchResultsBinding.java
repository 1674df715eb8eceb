/*
 * Binds a layout with a RelativeLayout root that holds a list container, a swipe-refresh layout, a
 * result list, a search field and a toolbar container. mapBindings builds a six-slot array. The
 * private constructor hands slots 1–5 to the superclass, keeps slot 0 as root and invalidates.
 * With no variables or observed fields, executeBindings only clears the dirty bit.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.R;

public class SearchResultsBinding extends SwipeListBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map views to slots in the bindings array; each slot number must match the cast at that
     * index in the private constructor, e.g. searchView at 5 becomes the EditText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout root;

    static {
        sViewsWithIds.put(R.id.toolBarContainer, 2);
        sViewsWithIds.put(R.id.swipeContainer, 3);
        sViewsWithIds.put(R.id.resultList, 4);
        sViewsWithIds.put(R.id.searchView, 5);
    }
    
    
    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 4 comes before
        // 5, 3, 2 and 1.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (EditText) bindings[5]
            , (SwipeRefreshLayout) bindings[3]
            , (View) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The list container's tag is cleared as the root's was, before setRootTag attaches this
        // binding to the root.
        this.listContainer.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
