/*
 * Holds the server's verdict on each cart item as a list of CartValidation entries, with an
 * overall success flag. Gson fills both levels from snake_case keys. Each entry ties an item id to
 * a validity flag and a message.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * [CartValidationResponse]
 * Response holding the validation result of each cart item.
 *
 * **/
public final class CartValidationResponse {
    @Expose @SerializedName("data")
    private final List<CartValidation> data;

    @Expose @SerializedName("success")
    private final boolean success;

    /**
     * A null list throws a NullPointerException, but an empty list is accepted.
     */
    public CartValidationResponse(List<CartValidation> data, boolean success) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.success = success;
    }

    public final List<CartValidation> getData() {
        return data;
    }

    public final boolean getSuccess() {
        return success;
    }

    /**
     * One item's result. Its id matches the cart item it refers to, and its message is required
     * even when the item is valid.
     */
    public static final class CartValidation {
        @Expose @SerializedName("id")
        private final int itemId;

        @Expose @SerializedName("is_valid")
        private final boolean isValid;

        @Expose @SerializedName("message")
        private final String message;


        /**
         * Only the message is checked, since the id and flag are primitives and cannot be null.
         */
        public CartValidation(int itemId, boolean isValid, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.itemId = itemId;
            this.isValid = isValid;
            this.message = message;
        }

        public final int getItemId() {
            return itemId;
        }

        public final String getMessage() {
            return message;
        }

        public final boolean isValid() {
            return isValid;
        }
    }
}
