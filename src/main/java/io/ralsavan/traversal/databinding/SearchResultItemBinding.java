/*
 * Abstract data-binding base for one search result row: it exposes the label view and holds the
 * SearchResult in mResult, which getResult reads back and the subclass's setResult supplies.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.SearchResult;

public abstract class SearchResultItemBinding extends ViewDataBinding {
    public final android.widget.TextView label;
    protected SearchResult mResult;

    protected SearchResultItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
    public abstract void setResult(SearchResult Result);
    public SearchResult getResult() {
        return mResult;
    }
}
