/*
 * A RecyclerView adapter that shows draft cart items through data binding, built on
 * BaseBindingAdapter by overriding its three hooks. createBinding inflates cart_draft_item with
 * the injected DataBindingComponent. bindItem stores the item on the binding and picks the card
 * artwork. onBindViewHolder wires the thumbnail tap to onMoreClick before handing off to the base
 * class.
 */
package io.ralsavan.traversal.ui.cart.draft

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.DraftItemBinding3
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.apiresponse.DraftVisaStatus
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.BindingViewHolder
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.Constants

class CartDraftAdapter(
    private val dataBindingComponent: DataBindingComponent,
    val onMoreClick: ItemClickListener<GetDraftItemsResponse>
) :
    BaseBindingAdapter<GetDraftItemsResponse, DraftItemBinding3>() {

    override fun onBindViewHolder(holder: BindingViewHolder<DraftItemBinding3>, position: Int) {
        // The lambda reads draftItems and adapterPosition when the tap happens, not when the row
        // is bound. A recycled or moved row therefore reports the item and position it holds at
        // that moment.
        holder.binding.thumbnailImage.setOnClickListener { view ->
            onMoreClick.onItemClick(view, holder.binding.draftItems, holder.adapterPosition)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun bindItem(binding: DraftItemBinding3, item: GetDraftItemsResponse) {
        binding.draftItems = item
        // This flag also decides how dataByType is cast. Visa items use a nullable DraftVisaStatus
        // cast, so a missing config or product passes an empty tag. Every other item must carry an
        // ETSOrderInfo, because that cast is non-nullable.
        val isVisa = item.serviceType == Constants.SERVICE_TYPE_VISA
        // Card artwork comes from the visa issue tag or from the extra service type
       binding.avatarImage.setImageDrawable(
            ContextCompat.getDrawable(
                TraversalApp.getAppContext(),
                    if (isVisa) VisaHelper.getCardInCart((item.dataByType as DraftVisaStatus?)?.config?.visaProduct?.getIssueTag?:"") else ETSHelper.getCardInCart(
                        (item.dataByType as ETSOrderInfo).service?.serviceType
                    )
            )
        )
    }

    override fun createBinding(parent: ViewGroup): DraftItemBinding3 {
        // attachToParent is false because the RecyclerView attaches the row itself. Passing
        // dataBindingComponent lets the layout's binding adapters resolve against that component.
        val binding = DataBindingUtil.inflate<DraftItemBinding3>(LayoutInflater.from(parent.context),
            R.layout.cart_draft_item,
            parent,
            false,
            dataBindingComponent)
        return binding
    }
}
