/*
 * Models a prepay reply for a payment: identifiers for the app, account, transaction and order,
 * the total amount, a signature, and a nested PrepayExtra with a nonce string, a payment URL and a
 * timestamp. It extends BaseResponseModel, and every field can be changed through setters. The
 * outer class rejects null for each object field in both the constructor and the setters, while
 * PrepayExtra accepts nulls throughout.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentResponse extends BaseResponseModel<PaymentResponse> {
    @com.google.gson.annotations.Expose
    @SerializedName("accountID")
    private String accountId;
    @com.google.gson.annotations.Expose
    @SerializedName("appID")
    private String appId;
    @com.google.gson.annotations.Expose
    @SerializedName("ariaTransactionID")
    private String ariaTransactionId;
    @com.google.gson.annotations.Expose
    @SerializedName("extra")
    private PrepayExtra extra;
    @com.google.gson.annotations.Expose
    @SerializedName("orderID")
    private String orderId;
    @com.google.gson.annotations.Expose
    @SerializedName("signature")
    private String signature;
    /**
     * Stored as a double, so amounts are subject to binary floating-point rounding.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("totalAmount")
    private double totalAmount;

    /**
     * Extra payment details nested under the JSON key extra; it has no null checks, so noncestr
     * and paymentUrl may be null, and timestamp is a plain long.
     */
    public static final class PrepayExtra {
        @com.google.gson.annotations.Expose
        @SerializedName("noncestr")
        private String noncestr;
        @com.google.gson.annotations.Expose
        @SerializedName("paymentUrl")
        private String paymentUrl;
        @com.google.gson.annotations.Expose
        @SerializedName("timestamp")
        private long timestamp;

        public PrepayExtra(String noncestr, String paymentUrl, long timestamp) {
            this.noncestr = noncestr;
            this.paymentUrl = paymentUrl;
            this.timestamp = timestamp;
        }

        public final String getNoncestr() {
            return this.noncestr;
        }

        public final String getPaymentUrl() {
            return this.paymentUrl;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public final void setPaymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
        }

        public final void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    public PaymentResponse(String appId, String accountId, String ariaTransactionId, String orderId, double totalAmount, String signature, PrepayExtra extra) {
        // Hands BaseResponseModel three nulls with mask 7, which, under the default-argument
        // convention used across these models, asks for the defaults of its first three arguments.
        super(null, null, null, 7, null);
        // Every argument except the primitive totalAmount is checked, and all checks run before
        // any field is assigned, so a null argument throws before a partly filled object exists.
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(ariaTransactionId, "ariaTransactionId");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.appId = appId;
        this.accountId = accountId;
        this.ariaTransactionId = ariaTransactionId;
        this.orderId = orderId;
        this.totalAmount = totalAmount;
        this.signature = signature;
        this.extra = extra;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAriaTransactionId() {
        return this.ariaTransactionId;
    }

    public final PrepayExtra getExtra() {
        return this.extra;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public final void setAccountId(String accountId) {
        // The <set-?> label is the parameter name reported when a null is passed; the same check
        // guards each object setter below.
        Intrinsics.checkNotNullParameter(accountId, "<set-?>");
        this.accountId = accountId;
    }

    public final void setAppId(String appId) {
        Intrinsics.checkNotNullParameter(appId, "<set-?>");
        this.appId = appId;
    }

    public final void setAriaTransactionId(String ariaTransactionId) {
        Intrinsics.checkNotNullParameter(ariaTransactionId, "<set-?>");
        this.ariaTransactionId = ariaTransactionId;
    }

    public final void setExtra(PrepayExtra extra) {
        Intrinsics.checkNotNullParameter(extra, "<set-?>");
        this.extra = extra;
    }

    public final void setOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "<set-?>");
        this.orderId = orderId;
    }

    public final void setSignature(String signature) {
        Intrinsics.checkNotNullParameter(signature, "<set-?>");
        this.signature = signature;
    }

    /**
     * No null check is needed because totalAmount is a primitive double.
     */
    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
