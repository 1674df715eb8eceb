package io.ralsavan.traversal.model.apiresponse;

import h.g.b.x.c;

import l.c0.d.j_2;

/**
 * Payment order details with a nested PrepayExtra. Every String field and extra go through the
 * check call in both the constructor and the setters; totalAmount is a primitive and has none.
 */
public final class PaymentResponse extends BaseResponseModel<PaymentResponse> {
    @h.g.b.x.a
    @c("accountID")
    private String accountId;
    @h.g.b.x.a
    @c("appID")
    private String appId;
    @h.g.b.x.a
    @c("ariaTransactionID")
    private String ariaTransactionId;
    @h.g.b.x.a
    @c("extra")
    private PrepayExtra extra;
    @h.g.b.x.a
    @c("orderID")
    private String orderId;
    @h.g.b.x.a
    @c("signature")
    private String signature;
    @h.g.b.x.a
    @c("totalAmount")
    private double totalAmount;

    /**
     * Extra payment data: a nonce string, a payment URL and a timestamp. Unlike the outer fields,
     * its setters make no check call, so any of them may be set to null.
     */
    public static final class PrepayExtra {
        @h.g.b.x.a
        @c("noncestr")
        private String noncestr;
        @h.g.b.x.a
        @c("paymentUrl")
        private String paymentUrl;
        /**
         * Stored as a long; an absent value is 0.
         */
        @h.g.b.x.a
        @c("timestamp")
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
        // All three base arguments are null, with mask 7 (bits 1, 2 and 4 set).
        super(null, null, null, 7, null);
        // Every reference argument is checked before any field is assigned. A failing check leaves
        // no partially filled fields.
        j_2.f(appId, "appId");
        j_2.f(accountId, "accountId");
        j_2.f(ariaTransactionId, "ariaTransactionId");
        j_2.f(orderId, "orderId");
        j_2.f(signature, "signature");
        j_2.f(extra, "extra");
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

    /**
     * The setters run the same check as the constructor before replacing the value.
     */
    public final void setAccountId(String accountId) {
        j_2.f(accountId, "<set-?>");
        this.accountId = accountId;
    }

    public final void setAppId(String appId) {
        j_2.f(appId, "<set-?>");
        this.appId = appId;
    }

    public final void setAriaTransactionId(String ariaTransactionId) {
        j_2.f(ariaTransactionId, "<set-?>");
        this.ariaTransactionId = ariaTransactionId;
    }

    public final void setExtra(PrepayExtra extra) {
        j_2.f(extra, "<set-?>");
        this.extra = extra;
    }

    public final void setOrderId(String orderId) {
        j_2.f(orderId, "<set-?>");
        this.orderId = orderId;
    }

    public final void setSignature(String signature) {
        j_2.f(signature, "<set-?>");
        this.signature = signature;
    }

    /**
     * A primitive double, so this setter has no check.
     */
    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
