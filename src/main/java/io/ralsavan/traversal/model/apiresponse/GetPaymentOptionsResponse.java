/*
 * Models the payment-options reply: a success flag and a list of PaymentMethod entries, each with
 * a method code, currency, contact details and receiver data. getList returns the raw method
 * codes, and getListDisplay passes the same codes through Companion.getDisplay to get labels. Both
 * skip the same null-code entries, so the two lists line up by index. Companion also maps codes to
 * drawable resources, using 0 where no icon is defined.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public final class GetPaymentOptionsResponse {
    /**
     * Instance of the nested Companion, whose methods are static, so Companion.getDisplay resolves
     * the same whether it is reached through this field or through the class.
     */
    public static final Companion Companion = new Companion();
    @Expose
    @SerializedName("data")
    private final List<PaymentMethod> data;
    @Expose
    @SerializedName("success")
    private final Boolean success;

    public GetPaymentOptionsResponse() {
        this(null, null);
    }

    public GetPaymentOptionsResponse(final List<PaymentMethod> data, final Boolean success) {
        super();
        this.data = data;
        this.success = success;
    }

    public final List<PaymentMethod> getData() {
        return this.data;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    /**
     * Returns an empty list when data is null. Example: methods PAYPAL, null, ZELLEPAY give the
     * localized paypal and zellepay labels, two items matching the two items of getList.
     */
    public final List<String> getListDisplay() {
        final List<String> list = new ArrayList<>();
        final Iterable<PaymentMethod> methods = this.data;
        if (methods != null) {
            for (PaymentMethod method : methods) {
                final String code = method.getMethod();
                // Skipping null codes here also keeps the String switch in getDisplay from
                // receiving null, which would throw NullPointerException.
                if (code != null) {
                    list.add(GetPaymentOptionsResponse.Companion.getDisplay(code));
                }
            }
        }
        return list;
    }

    /**
     * Filters exactly as getListDisplay does, so index i here is the code behind label i there.
     */
    public final List<String> getList() {
        final List<String> list = new ArrayList<>();
        final Iterable<PaymentMethod> methods = this.data;
        if (methods != null) {
            for (PaymentMethod method : methods) {
                final String code = method.getMethod();
                if (code != null) {
                    list.add(code);
                }
            }
        }
        return list;
    }

    /**
     * One selectable payment option; the four JSON-bound fields are final, while isCheck can
     * change after decoding.
     */
    public final static class PaymentMethod {
        @Expose
        @SerializedName("method")
        private final String method;
        @Expose
        @SerializedName("currency")
        private final String currency;
        @Expose
        @SerializedName("contact")
        private final PaymentContact contact;
        @Expose
        @SerializedName("data")
        private final CheckOutPaymentResponse.ReceiverInfo data;
        private boolean isCheck;

        public PaymentMethod() {
            this(null, null, null, null, false);
        }

        public PaymentMethod(String method,
                             String currency,
                             PaymentContact contact,
                             CheckOutPaymentResponse.ReceiverInfo data,
                             boolean isCheck) {
            super();
            this.method = method;
            this.currency = currency;
            this.contact = contact;
            this.data = data;
            this.isCheck = isCheck;
        }

        public final String getMethod() {
            return this.method;
        }

        public final String getCurrency() {
            return this.currency;
        }

        public final PaymentContact getContact() {
            return this.contact;
        }

        public final CheckOutPaymentResponse.ReceiverInfo getData() {
            return this.data;
        }

        public final boolean isCheck() {
            return this.isCheck;
        }

        public final void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }

    public final static class PaymentContact {
        @Expose
        @SerializedName("contact_email")
        private final String email;
        @Expose
        @SerializedName("contact_phone")
        private final String phone;

        public PaymentContact() {
            this(null, null);
        }

        public PaymentContact(String email, String phone) {
            super();
            this.email = email;
            this.phone = phone;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPhone() {
            return this.phone;
        }
    }

    public final static class Companion {
        /**
         * Maps a method code to a drawable resource id. WECHATPAY, CORPPAY and any unrecognised
         * code return 0, which callers must treat as no icon. A null code throws
         * NullPointerException from the String switch.
         */
        public static int getIcon(final String code) {
            switch (code) {
                case "PAYPAL":
                    return R.drawable.ic_payment_paypal;
                case "WECHATPAY":
                    return 0;
                case "ZELLEPAY":
                    return R.drawable.ic_payment_zellepay;
                case "AUTHORIZENET":
                    return R.drawable.ic_payment_authorizenet;
                case "CORPPAY":
                    return 0;
                default:
                    return 0;
            }
        }

        public static String getDisplay(final String code) {
            SharedPreferenceHelper.getSaveAccountInformation(TraversalApp.getAppContext());
            String display;
            // PAYPAL, WECHATPAY, ZELLEPAY and AUTHORIZENET use fixed lowercase keys, CORPPAY uses
            // the code itself as the key, and any other code is returned unchanged, so CASH stays
            // CASH.
            switch (code) {
                case "PAYPAL":
                    display = TraversalApp.localizedString("paypal");
                    return display;
                case "WECHATPAY":
                    display = TraversalApp.localizedString("wechatpay");
                    return display;
                case "ZELLEPAY":
                    display = TraversalApp.localizedString("zellepay");
                    return display;
                case "AUTHORIZENET":
                    display = TraversalApp.localizedString("authorizenet");
                    return display;
                case "CORPPAY":
                    display = TraversalApp.localizedString(code);
                    return display;
                default:
                    return code;
            }
        }

        private Companion() {
        }
    }
}
