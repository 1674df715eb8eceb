/*
 * Tracks a page number and a page size for list requests. getDefault and increasePage change this
 * object and return it, so calls can be chained on one instance.
 */
package io.ralsavan.traversal.model.apirequest;

import io.ralsavan.traversal.util.common.Constants;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultPagingRequest {

    private int limit;
    private int pageNumber;

    public DefaultPagingRequest() {
        // Mask 3 zeroes both values, so the limit stays 0 until getDefault or a first increasePage
        // sets it.
        this(0, 0, 3, null);
    }

    public DefaultPagingRequest(int pageNumber, int limit) {
        this.pageNumber = pageNumber;
        this.limit = limit;
    }

    public /* synthetic */ DefaultPagingRequest(int pageNumber, int limit, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : pageNumber, (mask & 2) != 0 ? 0 : limit);
    }

    /**
     * Changes this instance rather than building a new one: it resets to page 0 with the shared
     * default limit.
     */
    public final DefaultPagingRequest getDefault() {
        this.pageNumber = 0;
        this.limit = Constants.Companion.getDEFAULT_LIST_LIMIT();
        return this;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    /**
     * Only while on page 0 does it first reset limit to the default. For example, a fresh request
     * after increasePage(1) has page 1 and the default limit, and a second increasePage(1) gives
     * page 2 with whatever limit is set.
     */
    public final DefaultPagingRequest increasePage(int pages) {
        if (this.pageNumber == 0) {
            this.limit = Constants.Companion.getDEFAULT_LIST_LIMIT();
        }
        this.pageNumber += pages;
        return this;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
