package io.ralsavan.traversal.ui.ets_service.order_overview

import android.view.View
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodsFragment

/**
 * This class is created to use Application Details view as the fragment to show all PODs of an order.
 * The product information, footer and other sections are hidden.
 * Additionally, the list will be not selectable.
 */
open class ETSViewPodsFragment : ReviewPodsFragment(), OnBackPressedHandler {

    val cartViewModel by viewModels<CartViewModel>()
    lateinit var title: String

    override fun readArguments() {
        super.readArguments()
        arguments?.let {
            // A missing "title" key falls back to an empty string, and the PoD list is never
            // selectable in this view.
            title = it.getString("title", "")
            setSelectable(false)
        }
    }

    override fun setUpHandler() {
        // Fragment, navigation controller and cart are set right after creation so the handler has
        // them from the start.
        handler = PodFilter()
        handler.fragment = this
        handler.navigationController = navigationController
        (handler as PodFilter).setCart(cartViewModel)
    }

    override fun onContentReady() {
        binding.get().contentLayout.visibility = View.GONE
    }

    override fun bindTexts() {
        with(binding.get()) {
            noteText.text = title
            nameText.visibility = View.GONE
            dateText.visibility = View.GONE
            headerLayout.visibility = View.GONE
            selectCheckBox.visibility = View.GONE
            valueText.visibility = View.GONE
            detailsContainer.visibility = View.GONE
        }
        setUpExpandToggle()
        // Called here as well so the product info block is hidden once the texts are bound.
        onContentReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private var TAG = "ETSViewPodsFragment"
        fun getTag(): String = TAG
    }

}
