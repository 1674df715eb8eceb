/*
 * Handles clicks and pod navigation for the ETS review screen, and assumes that its fragment is an
 * ETSReviewPodsFragment. Add to Cart wraps an "AIRPORT_SERVICES" AddToCartRequest for the
 * fragment's orderId in a RequestWithToken and hands it to the shared CartViewModel, whose result
 * the fragment observes. See breakdown shows the dialog the fragment built. onPodsSelected opens
 * the next screen based on the first selected pod's category and the order's first task. The two
 * overrides at the end gather pods from the fragment's list, together with the pods under each
 * pod's chosen option, filter them, and sort them by their order field.
 */
package io.ralsavan.traversal.ui.ets_service.review

import android.util.Pair
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.DynamicLayoutConfig
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.AddToCartRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodsHandler

open class ETSReviewPodsHandler : ReviewPodsHandler() {

    /**
     * Assigned by the fragment's setUpHandler; a click before that would throw on this lateinit
     * field.
     */
    lateinit var cartViewModel: CartViewModel

    override fun onSingleClick(view: View) {
        when (view.id) {
            R.id.btnAddToCart -> {
                val context = view.context
                val request = AddToCartRequest("AIRPORT_SERVICES",
                    (fragment as ETSReviewPodsFragment).orderId)
                cartViewModel.setAddToCartRequest(
                    RequestWithToken(
                        context,
                        request
                    ))
            }
            // Nothing is shown if the activity is gone or the fragment has no breakdown dialog.
            R.id.tvSeeBreakDown -> {
                fragment.activity
                    ?.supportFragmentManager
                    ?.let {
                    (fragment as ETSReviewPodsFragment).breakdownDialog?.show(it, fragment.tag)
                }
            }
        }
    }

    override fun onPodsSelected(podList: List<Pods>) {
        super.onPodsSelected(podList)
        val orderInfo = (fragment as ETSReviewPodsFragment).orderInfo
        // Only the order's first task drives navigation; when tasks is null, no screen is opened.
        val task = orderInfo.tasks?.get(0)
        // For PASSPORT the top screen is popped before any new one is shown, even when there is no
        // task.
        if (
            (fragment as ETSReviewPodsFragment).serviceType == ExtraServiceType.PASSPORT) {
            navigationController.popTop()
        }
        if (task != null) {
            // Routing uses only the first pod, so podList must not be empty: passport and personal
            // pass the order config, photo opens submission without category, and any other
            // category opens the short form.
            when (podList[0].category) {
                CategoryList.passport.name -> {
                    navigationController.showPersonalInfo(
                        authenticated = true,
                        ista = task,
                        currentCategory = podList[0].category,
                        pair = true,
                        serviceType = (fragment as ETSReviewPodsFragment).serviceType,
                        config = (fragment as ETSReviewPodsFragment).orderInfo.config
                    )
                }
                CategoryList.personal.name -> {
                    navigationController.showPersonalInfoAlt(
                        authenticated = true,
                        ista = task,
                        currentCategory = podList[0].category,
                        pair = true,
                        serviceType = (fragment as ETSReviewPodsFragment).serviceType,
                        config = (fragment as ETSReviewPodsFragment).orderInfo.config
                    )
                }
                CategoryList.photo.name -> {
                    navigationController.showSubmission(
                        authenticated = true,
                        ista = task,
                        pair = true,
                    )
                }
                else -> {
                    navigationController.showPersonalInfoShort(
                        authenticated = true,
                        ista = task,
                        currentCategory = podList[0].category,
                        pair = true,
                        serviceType = (fragment as ETSReviewPodsFragment).serviceType
                    )
                }
            }
        }
    }

    /**
     * Collects (order, category) pairs from visible, non-warning pods and from the option pods
     * under each pod's current value, sorts them by order, and keeps each category's first
     * position. Example: (2,photo), (1,personal) and (2,personal) sort stably to personal, photo,
     * personal, which yields [personal, photo].
     */
    override fun getListCategoryByOrder(serviceType: Boolean): List<String> {
        val result = arrayListOf<Pair<Int, String>>()
        fragment.pods.forEach {
            // A pod whose showUI is in noShowUIList is skipped together with its option choices.
            if (it.showUI != null && DynamicLayoutConfig.noShowUIList.contains(it.showUI.orEmpty())) {
                //ignore it
            } else {
                if (it.format != TypeFrontEnd.warning.name) {
                    // Pods lacking a category or an order add no pair; option pods are filtered to
                    // those with a category, and each still needs an order.
                    it.category?.let { category ->
                        it.order?.let { order ->
                            result.add(Pair(order.toInt(), category))
                        }
                    }
                    // choice parent
                    it.optionChoice?.get(it.value)?.filter { pod -> pod.category != null }
                        ?.forEach { pods ->
                            pods.order?.let { order ->
                                result.add(Pair(order.toInt(), pods.category!!))
                            }

                        }
                }
            }
        }

        // sort by order position key
        if (result.size > 1) result.sortBy { it.first }

        // Distinct
        val categories = arrayListOf<String>()
        // Linear contains check dedupes while keeping the sorted order.
        result.forEach {
            if (!categories.contains(it.second)) {
                categories.add(it.second)
            }
        }

        return categories.toList()
    }

    /**
     * Starts from filterCategory, or from getPodList() when that is null, and keeps pods with a
     * non-blank format unless includeNoFormat is set. When category2 is set and not ignored, the
     * category must match ignoring case, and subCategory2 must match unless it is null or
     * ignoreSubCategory is set. hideNoShowUI drops pods listed in noShowUIList.
     */
    override fun getPodWithOptionChoice(
        filterCategory: List<Pods>?,
        ignoreCategory: Boolean,
        removePassportPod: Boolean,
        hideNoShowUI: Boolean,
        includeNoFormat: Boolean,
        ignoreSubCategory: Boolean,
        ignoredOption: Boolean,
        ignoredFlag: Boolean
    ): List<Pods> {
        val result = arrayListOf<Pods>()
        (filterCategory ?: getPodList())?.forEach {
            // Option choices are walked for every pod that passes the format check, even one that
            // was left out by the category filter.
            if (it.format.isNullOrBlank().not() || includeNoFormat) {
                if (category2 != null && !ignoreCategory) {
                    if (it.category.equals(category2, true) &&
                        (subCategory2 == null || it.subCategory.equals(
                            subCategory2,
                            true
                        ) || ignoreSubCategory)
                    ) {
                        if (hideNoShowUI && it.showUI != null)  {
                            if ((!DynamicLayoutConfig.noShowUIList.contains(it.showUI.orEmpty()))) {
                                result.add(it)
                            }
                        } else {
                            result.add(it)
                        }
                    }
                } else {
                    if (hideNoShowUI && it.showUI != null) {
                        if ((!DynamicLayoutConfig.noShowUIList.contains(it.showUI.orEmpty()))) {
                            result.add(it)
                        }
                    } else {
                        result.add(it)
                    }
                }

                // choice parent handing
                it.optionChoice?.let { choice ->
                    collectSelectedPodsRecursively(result, choice, it, ignoreSubCategory, hideNoShowUI, ignoreCategory)
                }
            }
        }

        // Passport removal runs first. Warning pods are then removed, including ones added from
        // option choices, and when there is more than one pod the list is sorted by order, with
        // null orders first.
        if (removePassportPod) {
            removePassportPod(result)
        }

        // Filter pods have format = warning
        result.removeAll { filter -> filter.format == TypeFrontEnd.warning.name }

        // sort by order position key
        if (result.size > 1) result.sortBy { it.order }
        return result;
    }
}
