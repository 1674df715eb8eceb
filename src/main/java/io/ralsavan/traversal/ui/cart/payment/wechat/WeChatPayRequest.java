package io.ralsavan.traversal.ui.cart.payment.wechat;

import android.app.Activity;

/**
 * A WeChat Pay order as the app hands it to the WeChat app: the activity to return to, the app and
 * merchant ids, the prepaid order, and the server's nonce, timestamp and signature.
 */
public final class WeChatPayRequest {
    final Activity activity;
    final String appId, partnerId, prepayId, nonceStr, timeStamp, sign;

    private WeChatPayRequest(WeChatPayRequestBuilder b) {
        activity = b.activity;
        appId = b.appId;
        partnerId = b.partnerId;
        prepayId = b.prepayId;
        nonceStr = b.nonceStr;
        timeStamp = b.timeStamp;
        sign = b.sign;
    }

    public static final class WeChatPayRequestBuilder {
        private Activity activity;
        private String appId, partnerId, prepayId, nonceStr, timeStamp, sign;

        public WeChatPayRequestBuilder setActivity(Activity activity) { this.activity = activity; return this; }
        public WeChatPayRequestBuilder setAppId(String appId) { this.appId = appId; return this; }
        public WeChatPayRequestBuilder setPartnerId(String partnerId) { this.partnerId = partnerId; return this; }
        public WeChatPayRequestBuilder setPrepayId(String prepayId) { this.prepayId = prepayId; return this; }
        public WeChatPayRequestBuilder setNonceStr(String nonceStr) { this.nonceStr = nonceStr; return this; }
        public WeChatPayRequestBuilder setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; return this; }
        public WeChatPayRequestBuilder setSign(String sign) { this.sign = sign; return this; }

        public WeChatPayRequest build() {
            return new WeChatPayRequest(this);
        }
    }
}
