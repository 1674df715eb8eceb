/*
 * Binds a search results layout of six views: a toolbar container, a search bar holding a
 * BaseSearchView, a SwipeRefreshLayout and an IndexFastScrollRecyclerView. It has no variables.
 * The constructor maps the tree, passes five views to the base class and keeps the root
 * RelativeLayout. The single dirty bit only records that the first pass, which writes nothing, is
 * still pending.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.BaseSearchView;

public class SearchResultsBinding5 extends SearchListMultipleFragmentBinding {
	private long mDirtyFlags = -1;

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	private final RelativeLayout rootLayout;

	static {
		// The value is each view's slot in the bindings array. Slot 0 is the root, so six slots
		// are mapped.
		sViewsWithIds.put(R.id.toolBarContainer, 1);
		sViewsWithIds.put(R.id.searchBar, 2);
		sViewsWithIds.put(R.id.searchView, 3);
		sViewsWithIds.put(R.id.swipeContainer, 4);
		sViewsWithIds.put(R.id.resultList, 5);
	}


	public SearchResultsBinding5(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
	}

	private SearchResultsBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// A local field count of 0 means nothing is observed, which is why onFieldChange returns
		// false.
		super(bindingComponent, view, 0, (IndexFastScrollRecyclerView) bindings[5]
				, (RelativeLayout) bindings[2]
				, (BaseSearchView) bindings[3]
				, (SwipeRefreshLayout) bindings[4]
				, (View) bindings[1]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is set here and cleared by executeBindings; until then hasPendingBindings
			// returns true.
			mDirtyFlags = 1;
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
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
