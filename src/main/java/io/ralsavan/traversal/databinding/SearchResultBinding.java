/*
 * Shows a SearchResult in a single label by writing the text from the result's toDisplayString.
 * setResult sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings snapshots and clears them
 * under the lock and rewrites the label when either is set. The constructor's invalidateAll makes
 * the first pass run, which empties the label until a result arrives.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.model.apiresponse.SearchResult;

/**
 * search_list_item: one row of a search list, showing the result's display text.
 */
public class SearchResultBinding extends SearchResultItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1;

    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the label, which is found by its binding tag because there is no
        // id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setResult(SearchResult Result) {
        this.mResult = Result;
        synchronized (this) {
            // Marks the result bit; for example flags 0x1 give 0x1 & 0x3 nonzero, so the next pass
            // rewrites the label.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so the result can only be set through setResult.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which the 0x3 test in executeBindings also
            // accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // a null result clears the text
        if ((dirtyFlags & 0x3L) != 0) {
            SearchResult result = mResult;
            TextViewBindingAdapter.setText(this.label, result != null ? result.toDisplayString() : null);
        }
    }
}
