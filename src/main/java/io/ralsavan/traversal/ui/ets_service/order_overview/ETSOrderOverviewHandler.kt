package io.ralsavan.traversal.ui.ets_service.order_overview

import android.content.Context
import io.ralsavan.traversal.ui.base.FragmentNavigator

/**
 * Handler of the order overview: the menu's "more" shares the order's files (or writes to
 * support), and the traveler row opens the answers of that traveler's task.
 */
class ETSOrderOverviewHandler(navigationController: FragmentNavigator) :
    ETSOrderShareHandler(navigationController) {

    override fun onFragmentReady() = shareOrder()

    override fun onProductItemClick(context: Context, value: String, position: Int) =
        viewPods(context, value, position)
}
