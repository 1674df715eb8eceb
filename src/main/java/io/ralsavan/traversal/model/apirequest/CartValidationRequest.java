/*
 * Names a cart and the items chosen in it. Only the item list carries a JSON key, items_selected,
 * while cartId has no annotation.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CartValidationRequest {

    private final String cartId;

    @SerializedName("items_selected")
    @Expose
    private final List<Integer> selectedItems;

    public CartValidationRequest(String cartId, List<Integer> selectedItems) {
        this.cartId = cartId;
        this.selectedItems = selectedItems;
    }

    /**
     * Bit 2 of mask swaps the passed list for a fresh empty ArrayList, so this path never leaves
     * the list null; cartId is always passed through unchanged.
     */
    public /* synthetic */ CartValidationRequest(String cartId, List list, int mask, DefaultConstructorMarker marker) {
        this(cartId, (mask & 2) != 0 ? new ArrayList() : list);
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final List<Integer> getSelectedItems() {
        return this.selectedItems;
    }
}
