/*
 * Shows each cart draft item as a delivery row and decides which warning, shipping and contact
 * views appear from the item's receive or submit method and its shipment data. createBinding
 * inflates the row and sets its fixed localized labels once per view. onBindViewHolder wires the
 * click targets to two callbacks, then hands off to the base adapter. bindItem also reads the
 * shared SingletonItem.cartShippingService to decide whether the row is marked selected.
 */
package io.ralsavan.traversal.ui.cart.delivery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.DraftItemBinding
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.apiresponse.DraftVisaStatus
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.BindingViewHolder
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem

/**
 * itemServiceClicked gets taps on the subtitle; itemInfoClicked gets taps on the content area, the
 * warning text and the action button.
 */
class CartDeliveryAdapter(private val dataBindingComponent: DataBindingComponent,
                          private val itemServiceClicked: ItemClickListener<GetDraftItemsResponse>,
                          private val itemInfoClicked: ItemClickListener<GetDraftItemsResponse>): BaseBindingAdapter<GetDraftItemsResponse, DraftItemBinding>() {
    override fun bindItem(binding: DraftItemBinding, item: GetDraftItemsResponse) {
        binding.setDraftItems(item)
        // Shipping service entry that belongs to this item's cart
        var shipServices = SingletonItem.cartShippingService
            ?.data?.firstOrNull { it.id == item.currentCart?.item?.id }
        // The row is selected only if a matching shipping entry needs shipping and has at least
        // one service, the receive method is mail and a shipment exists; submitting by mail while
        // receiving by email gives false.
        var isSelected = shipServices != null && shipServices.needShipping && shipServices.shippingServices != null
                && shipServices.shippingServices!!.isNotEmpty()
                && item.receiveMethod == ReceivedMethod.mail.name
                && item.shipment != null

        binding.setSelected(isSelected)

        when {
            // Mail in either method wins over the email or in_person branch. Here the warning
            // shows when there is no shipment yet or when its address fails
            // isMatchShippingAddress.
            item.receiveMethod == ReceivedMethod.mail.name || item.submitMethod == ReceivedMethod.mail.name -> {
                binding.extraText.visibility = if(item.shipment == null) View.VISIBLE else {
                    if(item.shipment?.shippingAddress != null && !item.shipment?.shippingAddress!!.isMatchShippingAddress())
                        View.VISIBLE else View.GONE
                }
            }
            // Unlike the mail branch, a missing shipment hides the warning; only contact info that
            // fails isMatchValidation shows it.
            item.receiveMethod == ReceivedMethod.email.name || item.receiveMethod == ReceivedMethod.in_person.name -> {
                binding.extraText.visibility = (if(item.shipment != null){
                    if(item.shipment?.contactInfo != null && !item.shipment?.contactInfo!!.isMatchValidation()) View.VISIBLE else View.GONE
                } else View.GONE)
            }
            else -> binding.extraText.visibility = View.GONE
        }

        // This uses contains, not equality. A null receiveMethod makes both checks null rather
        // than true, so it falls through to the shipment name check.
        binding.sellerText.visibility = if(item.receiveMethod?.contains(ReceivedMethod.in_person.name) == true || item.receiveMethod?.contains(ReceivedMethod.email.name) == true)
            View.GONE
        else{
            if(item.shipment?.name != null)
                View.VISIBLE
            else View.GONE
        }
        // The company name shows only when it is non-null and non-empty; an empty string hides it.
        binding.colorText.visibility = (if(item.shipment?.shippingAddress?.companyName != null) {
            if(item.shipment?.shippingAddress?.companyName != null  && item.shipment?.shippingAddress?.companyName?.isEmpty() == true) View.GONE else View.VISIBLE
        } else View.GONE)
        // With a shipment, this stays visible when there is no shipping address and hides only
        // when isNullShippingAddress reports the address as empty.
        binding.sizeText.visibility = (if(item.shipment != null){
            if(item.shipment?.shippingAddress != null){
                if(item.shipment?.shippingAddress!!.isNullShippingAddress()) View.GONE else View.VISIBLE
            } else View.VISIBLE
        } else View.GONE)
        // The email line applies only to in_person or email receiving, and only for a non-empty
        // email.
        binding.discountText.visibility = (if(item.receiveMethod?.contains(ReceivedMethod.in_person.name) == true || item.receiveMethod?.contains(ReceivedMethod.email.name) == true){
            if(item.shipment?.shippingContact?.email != null){
                if(item.shipment?.shippingContact?.email?.length?: 0 > 0) View.VISIBLE else View.GONE
            } else View.GONE
        }
        else View.GONE)
        // The phone line is the reverse: it is hidden for in_person or email receiving and
        // otherwise shows a non-empty phone.
        binding.totalText.visibility = (if(item.receiveMethod?.contains(ReceivedMethod.in_person.name) == true || item.receiveMethod?.contains(ReceivedMethod.email.name) == true){
            View.GONE
        }else{
            if(item.shipment?.shippingContact?.phone != null){
                if(item.shipment?.shippingContact?.phone?.length?: 0 == 0) View.GONE  else View.VISIBLE
            } else View.GONE
        })
        binding.actionButton.visibility = if(item.shipment != null) View.VISIBLE else View.GONE
        // Rows are recycled, so this resets the container before the FASTLANE case below may hide
        // it again.
        binding.containerLayout.visibility = View.VISIBLE

        // For a visa item, dataByType is cast to a nullable DraftVisaStatus and an empty issue tag
        // is used when any link is null. Other items must carry an ETSOrderInfo, because that cast
        // is non-null.
        if(item.serviceType == Constants.SERVICE_TYPE_VISA){
            binding.itemImage.setImageDrawable(ContextCompat.getDrawable(TraversalApp.getAppContext(),
                VisaHelper.getCardInCart((item.dataByType as DraftVisaStatus?)?.config?.visaProduct?.getIssueTag?: "")))
        }
        else{
            binding.itemImage.setImageDrawable(ContextCompat.getDrawable(TraversalApp.getAppContext(),
                ETSHelper.getCardInCart((item.dataByType as ETSOrderInfo).service?.serviceType)))
            if(item.serviceType == ExtraServiceType.FASTLANE){
                binding.containerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * The view is inflated without attaching it to the parent so the list can attach it. The
     * labels do not depend on the item, so they are set once here rather than on every bind.
     */
    override fun createBinding(parent: ViewGroup): DraftItemBinding {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cart_delivery_item, parent, false,
            dataBindingComponent
        ) as DraftItemBinding
        binding.extraText.text = TraversalApp.localizedString("select_shipping_address")
        binding.actionButton.text = TraversalApp.localizedString("change")
        binding.shippingText.text = TraversalApp.localizedString("delivery")
        return binding
    }

    /**
     * The listeners read draftItems and adapterPosition when tapped, not when bound, so they
     * report whatever item the recycled row holds at that moment.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<DraftItemBinding>, position: Int) {
        holder.binding.subtitleText.setOnClickListener {
            itemServiceClicked.onItemClick(it, holder.binding.draftItems, holder.adapterPosition)
        }
        holder.binding.contentLayout.setOnClickListener {
            itemInfoClicked.onItemClick(it, holder.binding.draftItems, holder.adapterPosition)
        }
        holder.binding.extraText.setOnClickListener {
            itemInfoClicked.onItemClick(it, holder.binding.draftItems, holder.adapterPosition)
        }
        holder.binding.actionButton.setOnClickListener {
            itemInfoClicked.onItemClick(it, holder.binding.draftItems, holder.adapterPosition)
        }
        super.onBindViewHolder(holder, position)
    }
}
