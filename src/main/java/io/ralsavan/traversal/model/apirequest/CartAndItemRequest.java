/*
 * Pairs a cart id with an item id; both are fixed at construction and neither carries Gson
 * annotations.
 */
package io.ralsavan.traversal.model.apirequest;

public final class CartAndItemRequest {

    private final String cartId;

    private final String itemId;

    public CartAndItemRequest(String cartId, String itemId) {
        this.cartId = cartId;
        this.itemId = itemId;
    }

    public final String getCartId() {
        return this.cartId;
    }

    public final String getItemId() {
        return this.itemId;
    }
}
