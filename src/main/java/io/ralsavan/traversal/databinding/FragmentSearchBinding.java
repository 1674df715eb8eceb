/*
 * Binds the search screen layout. The constructor splits the root view into seven slots, passes
 * six of them to the superclass as its views and keeps the root itself. The layout has no
 * variables and observes nothing, so mDirtyFlags only records that the first rebind is due.
 * invalidateAll sets the flag, and executeBindings clears it without touching any view.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.BaseSearchView;

public class FragmentSearchBinding extends FastScrollListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 6 are found by id; slot 0, the root, is reached through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 1);
        sViewsWithIds.put(R.id.searchBar, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.cancelText, 4);
        sViewsWithIds.put(R.id.swipeContainer, 5);
        sViewsWithIds.put(R.id.resultList, 6);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags; //used to keep track of bindings

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7
                , sIncludes, sViewsWithIds));
    }

    private FragmentSearchBinding(DataBindingComponent bindingComponent, View view,
                                  Object[] bindings) {
        // Zero observed bindings, matching onFieldChange, which always returns false.
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , (IndexFastScrollRecyclerView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (BaseSearchView) bindings[3]
                , (SwipeRefreshLayout) bindings[5]
                , (View) bindings[1]);
        // Every bit is set until invalidateAll narrows it to 1.
        mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag once mapping is done, then ties the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll(); //necessary to enable binding
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag, and hasPendingBindings returns false
        // afterwards.
        synchronized (this) {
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
        // There are no variables; every id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks a pass as due; 1 is the only bit this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {

        return false;
    }

}
