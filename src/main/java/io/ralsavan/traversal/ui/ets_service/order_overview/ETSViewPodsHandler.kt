package io.ralsavan.traversal.ui.ets_service.order_overview

import android.view.View
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.ets_service.review.ETSReviewPodsHandler

/**
 * Handler of the read-only list of an order's answers: the categories come in the same order as
 * on the order's review, and nothing can be picked or added to the cart.
 */
class ETSViewPodsHandler : ETSReviewPodsHandler() {

    lateinit var cart: CartViewModel

    override fun onPodsSelected(podList: List<Pods>) {
    }

    override fun onSingleClick(view: View) {
    }
}
