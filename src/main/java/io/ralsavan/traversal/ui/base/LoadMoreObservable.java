/*
 * Bindable paging state: loading, error and end flags, whose setters notify data binding observers
 * by fixed property ids. loadNextPage asks the subclass's loadPage for more only while no flag is
 * set, onLoadResult clears loading and records the outcome, and reset clears all three flags.
 */
package io.ralsavan.traversal.ui.base;

import androidx.databinding.BaseObservable;

public abstract class LoadMoreObservable extends BaseObservable {
    private boolean isError;
    private boolean isLoading;
    private boolean isEnd;
    private int pageSize;

    public void setError(boolean error) {
        isError = error;
        notifyPropertyChanged(128);
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        notifyPropertyChanged(130);
    }

    public void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
        notifyPropertyChanged(141);
    }

    public abstract void loadPage(int page);

    public boolean isError() {
        return isError;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void loadNextPage() {
        // While a load is running, after an error or at the end, repeated calls do nothing.
        if (!isEnd && !isLoading && !isError) {
            setLoading(true);
            loadPage(pageSize);
        }
    }

    /**
     * A failure sets error, which blocks loadNextPage until reset or a later successful result.
     * For example, with a page size of 20, a successful result of 12 sets end, 20 does not, and -1
     * never does.
     */
    public void onLoadResult(boolean isOk, int resultSize) {
        setLoading(false);
        setError(!isOk);
        // we don't know about their last page data, assume it is not end.
        if (isOk && resultSize != -1 && resultSize < pageSize) {
            // last page edge case
            setEnd(true);
        }
    }

    /**
     * pageSize is left as it was.
     */
    public void reset() {
        setLoading(false);
        setError(false);
        setEnd(false);
    }

    /**
     * Must be set before loading, because end detection compares each result size against it; it
     * starts at 0.
     */
    public void setPageSize(int cnt) {
        pageSize = cnt;
    }
}
