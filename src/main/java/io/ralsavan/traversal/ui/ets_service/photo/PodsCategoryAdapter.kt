/*
 * Binds each group of Pods into an expandable card inflated from visa_pods_category_item, with a
 * header, an optional select action and a nested DynamicLayoutAdapter list. Every bind writes the
 * group's category, subcategory and navigator into the shared ExtraServiceFragment handler before
 * asking it for the pods to list. Each bound row overwrites these handler fields, so they describe
 * whichever row was bound most recently.
 */
package io.ralsavan.traversal.ui.ets_service.photo

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ProfileDetailsBinding
import io.ralsavan.traversal.model.FirstElementInProfilePods
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SubCategoryList
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.ets_service.ExtraServiceFragment
import io.ralsavan.traversal.ui.visaapply.base.DynamicLayoutAdapter
import io.ralsavan.traversal.util.CollapseContainerHelper
import io.ralsavan.traversal.util.StringHelper

class PodsCategoryAdapter(
    private val dataBindingComponent: DataBindingComponent,
    private val navigationController: FragmentNavigator,
    private val showCoreInfo: Boolean = true,
    private val handler: ExtraServiceFragment,
    val clickListener: ItemClickListener<List<Pods>>? = null,
    private val readOnly: Boolean = false,
    private val activity: Activity,
) : BaseBindingAdapter<List<Pods>, ProfileDetailsBinding>() {
    override fun createBinding(parent: ViewGroup): ProfileDetailsBinding {
        val binding = DataBindingUtil.inflate<ProfileDetailsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.visa_pods_category_item,
            parent,
            false,
            dataBindingComponent
        )

        // The select label is set once per inflated view; bindItem later changes only its
        // visibility, enabled state and click listener.
        binding.descText.text = TraversalApp.localizedString("select")

        return binding
    }


    /**
     * Reads item[0], so an empty group throws an IndexOutOfBoundsException.
     */
    override fun bindItem(binding: ProfileDetailsBinding, item: List<Pods>) {
        handler.navigationController = navigationController
        handler.category2 = item[0].category
        handler.subCategory2 = item[0].subCategory


        // The header is hidden only when core info is turned off and this group's subcategory is
        // core_info; every other case shows it.
        if (!showCoreInfo && handler.subCategory2 == SubCategoryList.core_info.name) {
            binding.headerLayout.visibility = View.GONE
        } else {
            binding.headerLayout.visibility = View.VISIBLE
            // Looks up a string resource named after the subcategory plus "_sub", so core_info
            // looks for core_info_sub, and falls back to the raw subcategory when the lookup gives
            // null or blank text.
            binding.setUserName(StringHelper.getStringResourceByName(
                handler.subCategory2 + "_sub"
            ).let { str -> if (str.isNullOrBlank()) handler.subCategory2 else str })
            val foundPods = item.find { it.profile != null }
            if (foundPods != null && foundPods.profile != null && !handler.serviceId.isNullOrBlank()) {
                // Only the segment before the first colon decides whether the select action
                // appears; it is compared with the address-book and contact-book values, ignoring
                // case.
                val profileSplit = foundPods.profile!!.split(":")
                if (profileSplit.size > 0) {
                    val toCheck = profileSplit[0]

                    if ((toCheck.equals(
                            FirstElementInProfilePods.ADDRESS_BOOK.value,
                            ignoreCase = true
                        ))
                        ||
                        (toCheck.equals(
                            FirstElementInProfilePods.CONTACT_BOOK.value,
                            ignoreCase = true
                        ))
                    ) {
                        binding.descText.visibility = View.VISIBLE
                        binding.descText.isEnabled = !readOnly
                        // A click reports the whole group at position 0, not a single pod.
                        binding.descText.setOnClickListener { view ->
                            clickListener?.onItemClick(view, item, 0)
                        }
                    } else {
                        binding.descText.visibility = View.GONE
                    }
                }
            } else {
                // The select action is hidden when no pod in the group has a profile or the
                // handler has no service id.
                binding.descText.visibility = View.GONE
            }
        }
        CollapseContainerHelper.initCollapse(binding.expandable, binding.icon)


        // This runs after the handler fields for this row have been written.
        val podWithOptionChoice: List<Pods> = handler.getPodWithOptionChoice()

        // An existing nested adapter is refilled only when its item count equals the new list
        // size; otherwise a new adapter replaces it.
        if (binding.firstList.adapter != null
            && podWithOptionChoice.size == binding.firstList.adapter?.itemCount) {
            (binding.firstList.adapter as DynamicLayoutAdapter<Pods>).setItems(podWithOptionChoice)
            binding.firstList.isNestedScrollingEnabled = false
        } else {
            val adapter = DynamicLayoutAdapter(
                items = podWithOptionChoice,
                handler = handler,
                dataBindingComponent = dataBindingComponent,
                isEnabled = !readOnly
                , activity = activity
            )
            binding.firstList.adapter = adapter
            binding.firstList.isNestedScrollingEnabled = false
        }
    }
}
