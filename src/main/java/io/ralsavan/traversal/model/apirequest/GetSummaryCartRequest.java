/*
 * Request for a cart summary: currency and the selected item ids are sent as "currency" and
 * "items_selected", while the int cart id has no annotation and stays on the object for callers.
 * Only itemsSelected is checked for null; currency may be null.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GetSummaryCartRequest {
    private final int cartId;
    @SerializedName("currency")
    @Expose
    private final String currency;
    @SerializedName("items_selected")
    @Expose
    private final List<Integer> itemsSelected;
    /**
     * The list is stored without copying, so the caller still owns it.
     */
    public GetSummaryCartRequest(int cartId, String currency, List<Integer> itemsSelected){
        super();
        Intrinsics.checkNotNullParameter(itemsSelected, "itemsSelected");
        this.cartId = cartId;
        this.currency = currency;
        this.itemsSelected = itemsSelected;
    }

    public final int getCartId() {
        return cartId;
    }

    public final String getCurrency() {
        return currency;
    }

    public final List<Integer> getItemsSelected() {
        return itemsSelected;
    }
}
