/*
 * Code strings for the payment methods, kept as shared constants. The field names differ from
 * their values, so compare against the value string, for example Paypal holds "PAYPAL".
 */
package io.ralsavan.traversal.model;

public final class PaymentMethodConstant {
    public static final String AuthorizePay = "AUTHORIZENET";
    public static final String CodePay = "CORPPAY";
    public static final String OnePay = "ONEPAY";
    public static final String Paypal = "PAYPAL";
    public static final String WeChatPay = "WECHATPAY";
    public static final String ZellePay = "ZELLEPAY";
    public static final PaymentMethodConstant INSTANCE = new PaymentMethodConstant();

    private PaymentMethodConstant() {
    }
}
