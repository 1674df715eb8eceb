/*
 * Shows cart draft items in a list by binding each GetDraftItemsResponse into an
 * AbstractDraftItemBinding layout. onBindViewHolder connects three tap targets to the three
 * constructor listeners, then hands off to the base adapter. bindItem resets the check flag on
 * locked items, fills the text and status icon, and picks a thumbnail by service type.
 */
package io.ralsavan.traversal.ui.cart.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.skydoves.balloon.Balloon
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.AbstractDraftItemBinding
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.apiresponse.DraftVisaStatus
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.BindingViewHolder
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.util.BalloonUtils
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.Constants

class CartDraftAdapter(
    private val dataBindingComponent: DataBindingComponent,
    val activity: FragmentActivity,
    private val editCartClicked: ItemClickListener<GetDraftItemsResponse>,
    private val moveToSaveDraftClicked: ItemClickListener<GetDraftItemsResponse>,
    private val deleteItemClicked: ItemClickListener<GetDraftItemsResponse>
) : BaseBindingAdapter<GetDraftItemsResponse, AbstractDraftItemBinding>() {

    /**
     * Each listener reads holder.binding.draftItem and holder.adapterPosition when the tap
     * happens, not the position argument. So a tap reports whatever item and position the holder
     * shows at that moment, even after items move.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<AbstractDraftItemBinding>, position: Int) {
        holder.binding.dateText.setOnClickListener {
            moveToSaveDraftClicked.onItemClick(it, holder.binding.draftItem, holder.adapterPosition)
        }

        holder.binding.iconView.setOnClickListener {
            deleteItemClicked.onItemClick(it, holder.binding.draftItem, holder.adapterPosition)
        }

        holder.binding.rootLayout.setOnClickListener {
            editCartClicked.onItemClick(it, holder.binding.draftItem, holder.adapterPosition)
        }

        super.onBindViewHolder(holder, position)
    }

    override fun bindItem(binding: AbstractDraftItemBinding, item: GetDraftItemsResponse) {
        // A locked draft is unchecked on every bind, so it cannot stay selected. This changes the
        // model item itself, not just the view.
        if (item.isCheck && item.statusInCart == Constants.LOCK_STATUS)
            item.isCheck = false

        binding.dateText.text = TraversalApp.localizedString("move_to_saved_drafts")

        binding.setDraftItem(item)

        // The icon is hidden only when there is no message and the item is unlocked. For example,
        // a locked item with no message still shows it. Its popup says "in_editing_mode" when the
        // item is locked and "not_enough_time_msg" otherwise.
        if (item.message == null && item.statusInCart != Constants.LOCK_STATUS) {
            binding.statusIcon.visibility = View.GONE
        } else {
            binding.statusIcon.visibility = View.VISIBLE

            binding.statusIcon.setOnClickListener {
                val builder = BalloonUtils.balloonPopup(
                    activity,
                    TraversalApp.localizedString(if (item.statusInCart == Constants.LOCK_STATUS) "in_editing_mode" else "not_enough_time_msg"),
                    0.5f,
                    R.color.red_color,
                    com.skydoves.balloon.ArrowOrientation.TOP
                )
                builder.showAlignBottom(it, 0, 0)
            }
        }
        // Visa items look up a card by issue tag, using "" if any link in the chain is null. Every
        // other service type needs dataByType to be a non-null ETSOrderInfo, or the cast throws.
        binding.thumbnailImage.setImageDrawable(
            ContextCompat.getDrawable(
                TraversalApp.getAppContext(),
                if (item.serviceType == Constants.SERVICE_TYPE_VISA) VisaHelper.getCardInCart((item.dataByType as DraftVisaStatus?)?.config?.visaProduct?.getIssueTag ?: "")
                else ETSHelper.getCardInCart((item.dataByType as ETSOrderInfo).service?.serviceType)
            )
        )
    }

    /**
     * attachToParent is false so the list can attach the view itself. The dataBindingComponent is
     * passed through to the generated binding.
     */
    override fun createBinding(parent: ViewGroup): AbstractDraftItemBinding {
        return DataBindingUtil.inflate<AbstractDraftItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cart_item,
            parent,
            false,
            dataBindingComponent
        )
    }
}
