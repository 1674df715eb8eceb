/*
 * Renders one profile-details card per list of pods, where the first pod's category and
 * subcategory decide the header, the select link and the body. Each bind writes the category,
 * subcategory and navigator into the shared validator before anything reads them.
 * Original-document cards list the selected pods' names and help texts from the shared store. All
 * other cards hand their pods to a nested dynamic adapter, reusing it when the pod count is
 * unchanged.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ProfileDetailsBinding
import io.ralsavan.traversal.ui.visaapply.base.DynamicLayoutAdapter
import io.ralsavan.traversal.model.FirstElementInProfilePods
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SubCategoryList
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.CollapseContainerHelper
import io.ralsavan.traversal.util.StringHelper

/**
 * The validator is shared by every card and is passed down to each nested adapter. Bindings, when
 * given, are forwarded to every nested adapter this card creates.
 */
class VisaPodsCategoryAdapter(
    private val dataBindingComponent: DataBindingComponent,
    private val navigationController: FragmentNavigator,
    private val alwaysShowSelect: Boolean = true,
    private val handler: VisaApplyValidator,
    val clickListener: ItemClickListener<List<Pods>>? = null,
    private val isDisabled: Boolean = false, private val activity: Activity, private var bindings: List<ViewDataBinding>? = null,
    subtitle: String? = null
) : BaseBindingAdapter<List<Pods>, ProfileDetailsBinding>() {

    fun setSubtitle(subtitle: String?) {

    }

    /**
     * Reads item[0], so each bound list must be non-empty. Later steps compare against the
     * subcategory written to the validator here.
     */
    override fun bindItem(binding: ProfileDetailsBinding, item: List<Pods>) {
        handler.navigationController = navigationController
        handler.setCategory(item[0].category)
        handler.subCategory2 = item[0].subCategory
        binding.descText.text = TraversalApp.getLocalizedString("select")
        // The header is hidden only when alwaysShowSelect is false and the subcategory is
        // core_info.
        if (alwaysShowSelect || handler.subCategory2 != SubCategoryList.core_info.name) {
            binding.headerLayout.visibility = View.VISIBLE
            // Looks up a string resource named after the subcategory plus "_sub", so subcategory x
            // uses x_sub. A null or blank result falls back to the raw subcategory name.
            val subCategory = StringHelper.getStringResourceByName(handler.subCategory2 + "_sub")
            binding.setUserName(subCategory.takeIf { !it.isNullOrBlank() } ?: handler.subCategory2)
            // Only the first pod that has a profile decides whether the select link shows.
            val pod = item.firstOrNull { it.profile != null }
            if (pod?.profile != null) {
                val travelerIds = VisaApplyStore.packageConfigRequest?.travelerIds
                // The traveler map is keyed by the application id as a string. A null request
                // yields the key "null".
                val traveler = travelerIds?.get("${handler.getApplicationRequest()?.applicationId}")
                traveler?.let {
                    // Only the part before the first colon matters: profile "A:B" gives "A". It is
                    // compared case-insensitively with the address-book and contact-book values.
                    val element = pod.profile?.split(":")
                    if (element?.size ?: 0 > 0) {
                        if (element?.get(0).equals(
                                FirstElementInProfilePods.ADDRESS_BOOK.value,
                                true
                            ) || element?.get(0).equals(
                                FirstElementInProfilePods.CONTACT_BOOK.value,
                                true
                            )
                        ) {
                            binding.descText.visibility = View.VISIBLE
                            binding.descText.isEnabled = !isDisabled
                            // A click reports the whole pod list at position 0, not the single pod
                            // that was clicked.
                            binding.descText.setOnClickListener { v ->
                                clickListener?.onItemClick(v, item, 0)
                            }
                        } else {
                            binding.descText.visibility = View.GONE
                        }
                    }
                } ?: run {
                    // The link is hidden when the store has no traveler for this application.
                    binding.descText.visibility = View.GONE
                }

            } else {
                binding.descText.visibility = View.GONE
            }
        } else {
            binding.headerLayout.visibility = View.GONE
        }
        // The collapse toggle is set up again on every bind, because card views are recycled.
        CollapseContainerHelper.initCollapse(binding.expandable, binding.icon)
        // This branch lists pods from the store's selected pods, not from item, and leaves
        // firstList untouched.
        if (handler.subCategory2 == SubCategoryList.original_document.name) {
            binding.content.visibility = View.VISIBLE
            binding.titleText.text = TraversalApp.getLocalizedString("gather_items_title")
            val list = mutableListOf<Pair<String, String>>()
            VisaApplyStore.selectedPods
                ?.filter { it.subCategory == SubCategoryList.original_document.name }?.forEach {
                    // A pod without help gets an empty second text. Names are turned into string
                    // resources and prefixed with a dash.
                    if (it.help == null)
                        list.add(Pair("- ${StringHelper.getStringResourceByName(it.name)}", ""))
                    else
                        list.add(
                            Pair(
                                "- ${StringHelper.getStringResourceByName(it.name)}",
                                TraversalApp.getLocalizedString(it.help)
                            )
                        )
                }

            // The second list is hidden when no selected pod belongs to original_document.
            if (list.isEmpty()) {
                binding.secondList.visibility = View.GONE
            } else {
                binding.secondList.visibility = View.VISIBLE
                binding.secondList.adapter = DocumentRequirementAdapter(list)
            }
        } else {
            // The existing adapter is reused only if its item count equals the new list size. For
            // example, 3 pods bound to a 3-item adapter just replaces its items, while a 4-pod
            // list builds a new adapter. The cast assumes any existing adapter is a
            // DynamicLayoutAdapter.
            binding.firstList.adapter.let {
                if (it != null && item.size == it.itemCount) {
                    (it as DynamicLayoutAdapter<Pods>).apply {
                        setItems(item)
                    }
                } else {
                    bindings?.let {
                        binding.firstList.adapter =
                            DynamicLayoutAdapter(
                                item,
                                handler,
                                dataBindingComponent,
                                !isDisabled,
                                activity = activity, bindings = it
                            )

                    } ?: run {
                        binding.firstList.adapter = DynamicLayoutAdapter(
                            item,
                            handler,
                            dataBindingComponent,
                            !isDisabled,
                            activity = activity
                        )

                    }
                }
            }
            // Turned off so the nested list does not take scroll gestures from the outer list.
            binding.firstList.isNestedScrollingEnabled = false
        }
    }

    /**
     * The binding is inflated with the shared component and returned as a ProfileDetailsBinding.
     */
    override fun createBinding(parent: ViewGroup): ProfileDetailsBinding {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.visa_pods_category_item,
            parent,
            false, dataBindingComponent
        )
        return view as ProfileDetailsBinding
    }

}
