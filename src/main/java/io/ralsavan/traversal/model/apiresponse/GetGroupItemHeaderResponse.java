/*
 * Holds three counts, draft, in-cart and submit, from a header reply. The hyphenated key in-cart
 * cannot be a Java field name, so the inCart field depends on its SerializedName to be matched.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetGroupItemHeaderResponse {
    @Expose
    @SerializedName("draft")
    private final Integer draft;
    @Expose
    @SerializedName("in-cart")
    private final Integer inCart;
    @Expose
    @SerializedName("submit")
    private final Integer submit;

    public GetGroupItemHeaderResponse() {
        // Mask 7 sets all three default bits, so each count starts at 0 rather than null.
        this(null, null, null, 7, null);
    }

    public final Integer getDraft() {
        return this.draft;
    }

    public final Integer getInCart() {
        return this.inCart;
    }

    public final Integer getSubmit() {
        return this.submit;
    }

    /**
     * Stores the counts as given without checks, so any of them may be null when built this way.
     */
    public GetGroupItemHeaderResponse(Integer draft, Integer inCart, Integer submit) {
        this.draft = draft;
        this.inCart = inCart;
        this.submit = submit;
    }

    public GetGroupItemHeaderResponse(Integer draft, Integer inCart, Integer submit, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit replaces that count with 0, not null. For example, i = 2 keeps draft and
        // submit and sets inCart to 0.
        this((i & 1) != 0 ? Integer.valueOf(0) : draft, (i & 2) != 0 ? Integer.valueOf(0) : inCart, (i & 4) != 0 ? Integer.valueOf(0) : submit);
    }
}
