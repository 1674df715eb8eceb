/*
 * Paging request for notifications: the page number is written as "offset", the limit as "limit"
 * and the user id as "user_id". Callers either reset it with getDefault or advance it with
 * increasePage; both mutate this instance and return it for chaining, so one object is reused
 * across pages.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.util.SharedPreferenceHelper;
import io.ralsavan.traversal.util.common.Constants;

public final class GetNotificationsRequest {
    @Expose
    @SerializedName("offset")
    private int _pagerNumber;
    @Expose
    @SerializedName("limit")
    private int _limit;
    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * Starts at offset 0 with limit 0 and takes the user id from the user info saved in shared
     * preferences, read through the application context.
     */
    public GetNotificationsRequest() {
        this(0,0, SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext()).getId());
    }

    public GetNotificationsRequest(int pageNumber, int limit, String userId) {
        this._pagerNumber = pageNumber;
        this._limit = limit;
        this.userId = userId;
    }

    /**
     * Resets in place rather than building a new request: offset back to 0 and limit to the shared
     * default list size.
     */
    public final GetNotificationsRequest getDefault() {
        setPageNumber(0);
        setLimit(Constants.Companion.getDEFAULT_LIST_LIMIT());
        return this;
    }

    public final int getLimit() {
        return this._limit;
    }

    public final int getPageNumber() {
        return this._pagerNumber;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Reads the same field as getLimit; the underscore accessors and the plain ones share the same
     * two fields.
     */
    public final int get_limit() {
        return this._limit;
    }

    public final int get_pagerNumber() {
        return this._pagerNumber;
    }

    /**
     * Adds par to the offset, so par acts as a step size rather than a page count. On the first
     * step the limit is also set to the default, which covers a request built by the no-arg
     * constructor with limit 0. Example: offset 0, par 20 gives the default limit and offset 20;
     * calling again with 20 gives offset 40 and leaves the limit alone.
     */
    public final GetNotificationsRequest increasePage(int par){
        if (this.getPageNumber() == 0){
            this.setLimit(Constants.Companion.getDEFAULT_LIST_LIMIT());
        }

        this.setPageNumber(this.getPageNumber() + par);
        return this;
    }

    public final void setLimit(int i) {
        this._limit = i;
    }

    public final void setPageNumber(int i) {
        this._pagerNumber = i;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final void set_limit(int i) {
        this._limit = i;
    }

    public final void set_pagerNumber(int i) {
        this._pagerNumber = i;
    }
}
