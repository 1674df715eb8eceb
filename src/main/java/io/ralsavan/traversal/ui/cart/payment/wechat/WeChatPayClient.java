/*
 * Stand-in for the WeChat Pay SDK call (com.tencent.mm.opensdk: the app hands the order to the
 * WeChat app, whose pay-result activity posts WechatPayEvent). WeChat Pay is a billing service that
 * is not rebuilt here: this client takes no payment and answers every order unpaid, as the WeChat app
 * does when a payment fails, so the app shows its failed-payment path.
 */
package io.ralsavan.traversal.ui.cart.payment.wechat;

import io.ralsavan.traversal.model.eventbus.WechatPayEvent;
import io.ralsavan.traversal.util.common.ErrorCodeList;

import org.greenrobot.eventbus.EventBus;

public final class WeChatPayClient {
    private static final WeChatPayClient INSTANCE = new WeChatPayClient();

    private WeChatPayClient() {
    }

    public static WeChatPayClient getInstance() {
        return INSTANCE;
    }

    /** Hands the order over; the answer comes back as WechatPayEvent, never as paid. */
    public void pay(WeChatPayRequest request) {
        EventBus.getDefault().post(new WechatPayEvent(ErrorCodeList.WECHATPAY_ERROR));
    }
}
