package io.ralsavan.traversal.ui.cart.payment2

import io.ralsavan.traversal.model.eventbus.BackToMain
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import org.greenrobot.eventbus.EventBus

class AuthorizeWebViewPaymentFragment : BaseWebViewPaymentFragment(), OnBackPressedHandler {
    private var paymentMethod = ""

    companion object {
        val fragmentTag = "AuthorizeWebViewPaymentFragment"
    }

    override fun handleUrl(url: String): Boolean {
        // We need to scrape the info from the place to where we get the redirectHtml


        webView!!.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")

        return true
    }

    override fun loadPaymentUrl() {
        paymentMethod = arguments?.getString("paymentMethod", "") ?: ""
        // Load payment url into webview
        val data = paymentData
        if (data != null)
            webView!!.loadDataWithBaseURL(url, data, "text/html", "UTF-8", null)
    }

    override fun isTransactionHtml(html: String): Boolean {
        // Define some pattern strings
        val transPattern = "receiptTransactionId"

        if (html.indexOf(transPattern) > 0) {
            // Search for transaction id in html.
            var endInd = html.indexOf(transPattern)
            var lineStr = html.substring(endInd)
            endInd = lineStr.indexOf("\n").let { if (it < 0) lineStr.length else it }
            println(endInd)
            lineStr = lineStr.substring(0, endInd)
            // Drop trailing space-separated parts until the last part is at least 10 characters long
            while (endInd - lineStr.lastIndexOf(" ") < 10) {
                endInd = lineStr.lastIndexOf(" ")
                lineStr = lineStr.substring(0, endInd)
            }
            val startInd = lineStr.lastIndexOf(" ") + 1
            lineStr.substring(startInd, endInd)

            // Set the payment method
            activity?.runOnUiThread { navigator.showPaymentMethod(paymentMethod) }

            return true
        }

        EventBus.getDefault().post(BackToMain())

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
