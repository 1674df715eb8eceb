/*
 * Describes one product to put in a cart by pairing a product type with an id. The two string
 * constants are the product type values this file names, and Companion is an empty holder with no
 * members of its own.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddToCartRequest {

    public static final String AIRPORT_SERVICES = "AIRPORT_SERVICES";

    public static final String VISA = "VISA";

    public static final Companion Companion = new Companion(null);

    /**
     * Serialized as product_id, even though the field and its getter say orderId.
     */
    @SerializedName("product_id")
    @Expose
    private final String orderId;

    @SerializedName("product_type")
    @Expose
    private final String productType;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Arguments come in type-then-id order, the reverse of the field declarations, so swapping
     * them still compiles but mislabels both values.
     */
    public AddToCartRequest(String productType, String orderId) {
        this.productType = productType;
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductType() {
        return this.productType;
    }
}
