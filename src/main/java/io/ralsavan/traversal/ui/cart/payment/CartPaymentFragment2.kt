/*
 * Runs the payment step of a cart checkout. selectPaymentMethod stores the chosen method in the
 * shared paymentRequest, and the submit button then runs method-specific checks or confirmation
 * dialogs before sending a cart summary request through visaViewModel. Cart id, currency and item
 * ids are read from the CartPaymentFragment held in cartState, so cartState must be set before
 * loadCartSummary, submitPayment or requestCheckout can send real values. requestCheckout sends a
 * copy of the payment request. startPayment takes the server's PaymentResponse and, by method,
 * opens a payment view, calls the WeChat Pay client, runs AuthorizeLoadHelper or shows a method
 * screen.
 */
package io.ralsavan.traversal.ui.cart.payment

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.text.parseAsHtml
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.CartSummaryBinding
import io.ralsavan.traversal.model.apirequest.GetSummaryCartRequest
import io.ralsavan.traversal.model.apirequest.PaymentRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse
import io.ralsavan.traversal.model.apiresponse.PaymentResponse
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.cart.payment.wechat.WeChatPayClient
import io.ralsavan.traversal.ui.cart.payment.wechat.WeChatPayRequest
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.apply_visa.AuthorizeLoadHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Util

class CartPaymentFragment2 : ClickGuard() {

    lateinit var visaViewModel: VisaApplyViewModel
    lateinit var viewModel: CartViewModel
    /**
     * Nullable holder for the summary layout binding; every access goes through safe calls, so
     * with no binding set, refreshSummary and resetSummary change nothing on screen.
     */
    var binding: AutoClearedValue<CartSummaryBinding>? = null
    /**
     * Source of cart info, the cart screen binding and the selected currency; each null link in
     * these chains falls back to 0, "" or a default currency.
     */
    var cartState: CartPaymentFragment? = null
    var navigationController: FragmentNavigator? = null

    var isCartLoaded: Boolean = false
        private set

    var currencyList: List<String> = ArrayList()
        private set

    var isProcessing: Boolean = false

    /**
     * Shared, mutable request: selectPaymentMethod writes method and description, resetSummary
     * clears promoCode, and requestCheckout sends a copy of it rather than this instance.
     */
    val paymentRequest = PaymentRequest()
    var isDescriptionEnabled: Boolean = false
    var description: String? = null
    var paymentOptions: GetPaymentOptionsResponse? = null

    /**
     * Filled by loadCartSummary from the cart's items and sent with every GetSummaryCartRequest
     * built here.
     */
    val cartItemIds: MutableList<Int> = arrayListOf()

    /**
     * Only the submit button is handled; clicks on any other view are ignored.
     */
    override fun onSingleClick(v: View) {
        val context = v.context
        when (v.id) {
            R.id.submitButton -> {
                submitPayment(context)
            }

        }
    }

    fun setProfileViewModel(model: ProfileViewModel){
    }

    /**
     * Shows the items list, writes the total as a negated discount, sets the title to zero in the
     * summary currency and enables checkout; resetSummary reverses the visibility and title.
     */
    fun refreshSummary() {
        binding?.get()?.itemsContainer?.visibility = View.VISIBLE
        binding?.get()?.discountText?.text = "- ${binding?.get()?.summaryCart?.totalSpannableTotal}"
        binding?.get()?.titleText?.text = "0.00 ${binding?.get()?.summaryCart?.currency}"
        binding?.get()?.checkoutButton?.isEnabled = true
    }

    fun updatePaymentState(context: Context, state: Boolean) {

    }

    /**
     * Branches on the method stored by selectPaymentMethod, not on anything in the response; a
     * null or unlisted method does nothing.
     */
    fun startPayment(context: Context, response: PaymentResponse?) {
        when (paymentRequest.method) {
            "ONEPAY" -> {
                val paymentUrl = response?.extra?.paymentUrl
                // A null or blank URL skips navigation silently; the same check guards the PAYPAL
                // branch, which differs only in the navigator call it makes.
                if (paymentUrl?.isNotBlank() == true) {
                    navigationController?.showPaymentView(paymentUrl, paymentRequest.method ?: "")
                }
            }
            "PAYPAL" -> {
                val paymentUrl = response?.extra?.paymentUrl
                if (paymentUrl?.isNotBlank() == true) {
                    navigationController?.showPaymentViewAlt(
                        paymentUrl,
                        paymentRequest.method ?: ""
                    )
                }
            }
            "WECHATPAY" -> {
                // With a non-null response, extra is required here: a null extra throws at the two
                // !! reads before any payment call is made.
                response?.let {
                    // The response's accountId and orderId are passed as the partner id and prepay
                    // id of the pay request.
                    val partnerId = response.accountId
                    val prepayId = response.orderId
                    val nonceStr = response.extra!!.noncestr
                    val timeStamp = response.extra!!.timestamp.toString()
                    val sign = response.signature
                    val request = WeChatPayRequest.WeChatPayRequestBuilder()
                        .setActivity(Util.getActivity(context))
                        .setAppId("YOUR_WECHAT_APP_ID")
                        .setPartnerId(partnerId)
                        .setPrepayId(prepayId)
                        .setNonceStr(nonceStr)
                        .setTimeStamp(timeStamp)
                        .setSign(sign)
                        .build()
                    val client = WeChatPayClient.getInstance()
                    client.pay(request)
                }
            }
            "AUTHORIZENET" -> {
                val paymentUrl = response?.extra?.paymentUrl
                val signature = response?.signature
                // Both the URL and the signature must be non-blank; if either is missing, the user
                // sees the timeout error message instead.
                if (paymentUrl?.isNotBlank() == true && signature?.isNotBlank() == true) {
                    val helper = AuthorizeLoadHelper().apply {
                        this.context = context
                        paymentMethod = paymentRequest.method ?: ""
                        setNavigationController(this@CartPaymentFragment2.navigationController)
                        invoiceNumber = response?.orderId
                    }
                    // The helper receives the navigator and the response's orderId as the invoice
                    // number, so it can move to the next screen itself.
                    helper.execute(paymentUrl, signature)

                } else {
                    DialogHelper.displaySimpleMessage(
                        context,
                        TraversalApp.localizedString("authorize_timeout_error")
                    )
                }
            }
            "CORPPAY", "ZELLEPAY" -> {
                // These two methods ignore the response and only open the screen for the method.
                navigationController?.showPaymentMethod(paymentRequest.method ?: "")
            }

        }
    }

    /**
     * Each branch ends in visaViewModel.setSummaryCartRequests, either directly or from a dialog's
     * confirm button; a null or unlisted method does nothing.
     */
    fun submitPayment(context: Context) {
        when (paymentRequest.method) {
            "AUTHORIZENET", "ONEPAY", "PAYPAL" -> {
                // Methods that leave the app first show a warning; the summary request is sent
                // only if the user continues, and cancel does nothing.
                DialogHelper.displayConfirmDialog(context,
                    TraversalApp.localizedString("third_party_warning"),
                    TraversalApp.localizedString("continue_text"),
                    TraversalApp.localizedString("cancel"),
                    DialogInterface.OnClickListener { _, _ ->
                        visaViewModel.setSummaryCartRequests(RequestWithToken(
                            context,
                            GetSummaryCartRequest(
                                cartState?.getCartInfo()?.cartId ?: 0,
                                cartState?.getBinding()?.get()?.currency ?: "",
                                cartItemIds
                            )
                        ))
                    }, null
                )
            }
            "WECHATPAY" -> {
                // The summary request is sent only when the package is installed; otherwise an
                // error dialog is shown and nothing is requested.
                val isAppInstalled = CommonHelper.isPackageInstalled("com.tencent.mm")
                if (isAppInstalled) {
                    visaViewModel.setSummaryCartRequests(RequestWithToken(
                        context,
                        GetSummaryCartRequest(
                            cartState?.getCartInfo()?.cartId ?: 0,
                            cartState?.getBinding()?.get()?.currency ?: "",
                            cartItemIds
                        )
                    ))
                } else {
                    DialogHelper.displayConfirmDialog(
                        context,
                        TraversalApp.localizedString("error_wechat_installation"),
                        TraversalApp.localizedString("ok"),
                        null)
                }
            }
            "ZELLEPAY" -> {
                // The amount shown comes from the cart screen's summary, falling back to an empty
                // currency and 0.0 when any part of that chain is null.
                val currency = cartState?.getBinding()?.get()?.summaryCart?.currency ?: ""
                val total = cartState?.getBinding()?.get()?.summaryCart?.total?.toDouble() ?: 0.0
                val totalString = "$currency ${CommonHelper.get2DigitsAfterDot(total)}"
                var email = ""
                var phone: String? = null
                // Contact details come from the first loaded payment option whose method matches
                // the selected one; with no match, email stays empty and phone stays null.
                val paymentOption = paymentOptions?.data?.firstOrNull {
                    it.method == paymentRequest.method
                }
                if (paymentOption != null) {
                    paymentOption.data?.contactEmail?.let { email = it }
                    phone = paymentOption.data?.phone
                }
                // Markup is escaped so it is still present as text after the HTML conversion below
                val message = StringBuilder().apply {
                    append(TraversalApp.localizedString("zelle_description_processing"))
                    append("\n\n")
                    append(TraversalApp.localizedString("zelle_description_account"))
                    append("\n")
                    append(TraversalApp.localizedString("zelle_description_totalamount"))
                    append(" &lt;b>")
                    append(totalString)
                    append("&lt;/b>")
                    append("\n")
                    append(TraversalApp.localizedString("zelle_description_email"))
                    append(" &lt;b>")
                    append(email)
                    append("&lt;/b>")
                    append("\n")
                    append(TraversalApp.localizedString("zelle_description_message"))
                    append(" &lt;b>")
                    append(" ")
                    append(TraversalApp.localizedString("pay_for", cartState?.getCartInfo()?.cartId.toString()))
                    append("&lt;/b>")
                    append("\n\n")
                    append(TraversalApp.localizedString("zelle_description_confirm"))
                }.toString()
                DialogHelper.displayConfirmDialog(
                    context,
                    TraversalApp.localizedString("zelle_title"),
                    message.replace("\n", "<br />").parseAsHtml().toString(),
                    TraversalApp.localizedString("confirm"),
                    TraversalApp.localizedString("cancel"),
                    DialogInterface.OnClickListener { _, _ ->
                        visaViewModel.setSummaryCartRequests(RequestWithToken(
                            context,
                            GetSummaryCartRequest(
                                cartState?.getCartInfo()?.cartId ?: 0,
                                cartState?.getBinding()?.get()?.currency ?: "",
                                cartItemIds
                            )
                        ))
                    },
                    null
                )
            }
            "CORPPAY" -> {
                // Needs no confirmation step, so the summary request is sent at once.
                visaViewModel.setSummaryCartRequests(RequestWithToken(
                    context,
                    GetSummaryCartRequest(
                        cartState?.getCartInfo()?.cartId ?: 0,
                        cartState?.getBinding()?.get()?.currency ?: "",
                        cartItemIds
                    )
                ))
            }
        }
    }

    fun loadCartSummary(context: Context) {
        // Requires cartState, its cart info and listCurrency to be non-null; otherwise the !!
        // throws before any item id is collected.
        currencyList = cartState?.getCartInfo()?.listCurrency?.toMutableList()!!
        cartState?.getCartInfo()?.data?.forEach {
            // Ids are appended without clearing the list first; items with no id are skipped.
            it.currentCart?.item?.id?.let { id -> cartItemIds.add(id.toInt()) }
        }
        // The request is posted to the main thread to run 200 ms later, so the currency written to
        // the cart binding below is already set when it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            viewModel.setCartSummaryRequest(
                RequestWithToken(
                    context,
                    GetSummaryCartRequest(
                        cartState?.getCartInfo()?.cartId ?: 0,
                        cartState?.getCurrency2() ?: currencyList.getOrNull(0) ?: "USD",
                        cartItemIds
                    )
                )
            )
        }, 200)
        cartState?.getBinding()?.get()?.currency =
            cartState?.getCurrency2() ?: currencyList.getOrNull(0) ?: "USD"
    }

    /**
     * The position argument is not read; the method, including null, always replaces the previous
     * one, and the summary is reset.
     */
    fun selectPaymentMethod(
        v: View,
        paymentMethod: GetPaymentOptionsResponse.PaymentMethod?,
        position: Int)
    {
        paymentRequest.method = paymentMethod?.method
        val context = v.context
        updatePaymentState(context, false)
        // The comparison ignores case, and a null method gives false.
        val corp = paymentRequest.method.equals("CORPPAY", true)
        resetSummary()
        // The stored description is copied into the request only for the corporate method when
        // descriptions are enabled.
        if (corp && isDescriptionEnabled) {
            paymentRequest.description = description
        }
    }

    /**
     * Without cart info, it returns before sending anything. An explicit total takes priority;
     * otherwise the summary total is converted to Double, and it stays null if there is no
     * summary.
     */
    fun requestCheckout(context: Context, total: Double? = null) {
        val cartInfo = cartState?.getCartInfo() ?: return
        // copy leaves the shared paymentRequest unchanged, so a later checkout starts from the
        // same method, promo code and description.
        val request = paymentRequest.copy(
            cartId = cartInfo.cartId,
            total = total ?: cartState?.getBinding()?.get()?.summaryCart?.total?.toDouble()
        )
        visaViewModel.setPaymentRequests(RequestWithToken(context, request))
    }

    fun resetSummary() {
        // Clearing the promo code here means that switching methods through selectPaymentMethod
        // drops any earlier promo code.
        paymentRequest.promoCode = null
        binding?.get()?.itemsContainer?.visibility = View.GONE
        binding?.get()?.titleText?.text = binding?.get()?.summaryCart?.totalSpannableTotal
    }
}
