/*
 * Binds one draft-item response into a summary row and routes its tap to the supplied
 * ItemClickListener. createBinding inflates the row with the shared DataBindingComponent. bindItem
 * then sets the binding variable, a text color based on status, and a service logo: visa items
 * take it from DraftVisaStatus, and all other items take it from ETSOrderInfo.
 */
package io.ralsavan.traversal.draftitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.apiresponse.DraftVisaStatus
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.databinding.DraftItemSummaryBinding
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.Constants

class DraftItemsAdapter(
		private val bindingComponent: DataBindingComponent,
		val itemClickCallback: ItemClickListener<GetDraftItemsResponse>) : BaseBindingAdapter<GetDraftItemsResponse, DraftItemSummaryBinding>() {

	override fun bindItem(binding: DraftItemSummaryBinding, item: GetDraftItemsResponse) {
		binding.setDraftItems(item)
		// The listener always receives position 0, so the callback can identify the row only
		// through item.
		binding.contentLayout.setOnClickListener { v -> itemClickCallback.onItemClick(v, item, 0) }
		// Only these three status codes get the success color; any other code, including null,
		// gets blue.
		if (listOf("completed", "sent_visa_package", "finished").contains(item.statusCode)) {
			binding.sizeText.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(),
					R.color.success_scan_driver_lic_color))
		} else {
			binding.sizeText.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.new_blue_color))
		}
		if (item.serviceType == Constants.SERVICE_TYPE_VISA) {
			// If dataByType is null or any link in the config chain is missing, the issue tag is
			// empty, and that empty tag is still passed to VisaHelper.getCardInCart.
			val serviceCode = (item.dataByType as DraftVisaStatus?)?.config?.visaProduct?.getIssueTag ?: ""
			val logo = VisaHelper.getCardInCart(serviceCode)
			binding.itemImage.setImageDrawable(ContextCompat.getDrawable(TraversalApp.getAppContext(), logo))
		} else {
			// Non-visa items must carry a non-null ETSOrderInfo in dataByType, or this cast
			// throws.
			val logo = ETSHelper.getCardInCart((item.dataByType as ETSOrderInfo).service?.serviceType)
			binding.itemImage.setImageDrawable(ContextCompat.getDrawable(TraversalApp.getAppContext(), logo))
		}
	}

	/**
	 * The row is inflated without being attached; parent only supplies the context and the layout
	 * params.
	 */
	override fun createBinding(parent: ViewGroup): DraftItemSummaryBinding {
		return DataBindingUtil.inflate(LayoutInflater.from(parent.context),
				R.layout.ets_status_item, parent, false,
				bindingComponent)
	}
}
