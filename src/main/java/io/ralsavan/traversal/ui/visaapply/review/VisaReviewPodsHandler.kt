/*
 * Backs the visa review list: it chooses which categories and pods are shown, routes a tapped pod
 * to the matching apply screen, switches between travellers and starts add-to-cart. It reads the
 * visa status from its VisaReviewPodsFragment. The selected traveller's application is kept in
 * applicationRequest, which onPodsSelected copies into VisaApplyStore before navigating. category2
 * and subCategory2 from the base handler drive the category filter in getPodWithOptionChoice, and
 * the fragment must set viewModel before the add-to-cart click.
 */
package io.ralsavan.traversal.ui.visaapply.review

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.DynamicLayoutConfig
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.AddToCartRequest
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodsHandler
import io.ralsavan.traversal.util.DialogHelper

class VisaReviewPodsHandler : ReviewPodsHandler() {

    lateinit var viewModel: CartViewModel
    var applicationRequest: CreateVisaApplicationRequest? = null


    override fun onPodsSelected(pods: List<Pods>) {
        // The routing below is keyed on category2; only the first tapped pod's category is passed
        // to setCategory.
        setCategory(pods[0].category)
        // Both the request and its pods are stored, so the apply screens edit this traveller's
        // data.
        VisaApplyStore.instance.setVisaApplicationRequest(applicationRequest)
        VisaApplyStore.instance.setPods(applicationRequest?.inputPods)
        navigationController.showApplyVisa(true)
        // A passport category opens passport information and a photo category opens visa
        // submission; any other category is navigated to by name. When category2 is null, only
        // showApplyVisa runs.
        if (category2 ==CategoryList.passport.name){
            navigationController.showPassportInformation(isFromReview = true, isEdit = true)
        }else if (category2 ==CategoryList.photo.name){
            navigationController.showVisaSubmission(true,true)
        }else{
            category2?.let { navigationController.navigateToCategory(it, true, true) }
        }
    }

    override fun getListCategoryByOrder(includeSubCategory: Boolean): List<String> {
        // Pairs of (order, category). For example, pods ordered 3 "photo", 1 "passport" and 2
        // "passport" sort to passport, passport, photo and return [passport, photo].
        val allCategories = mutableListOf<Pair<Int, String>>()
        val podsList = getFragment().getPods()
        for (pod in podsList) {
            if (pod.showUI != null) {
                // A pod with a hidden showUI value or a warning format is skipped together with
                // its option children, because the continue also skips the sub-pod step.
                if (DynamicLayoutConfig.noShowUIList.contains(pod.showUI!!))
                    continue
            }
            if (pod.format == TypeFrontEnd.warning.name)
                continue
            if (pod.category != null && pod.order != null) {
                allCategories.add(Pair(pod.order!!.toInt(), pod.category!!))
            }
            // categories of the pods behind the currently chosen option
            val subPods = pod.optionChoice?.get(pod.value)
            // Sub-pods need only a category and an order; they are not checked for showUI or
            // warning format.
            subPods?.forEach {
                if (it.category != null && it.order != null) {
                    allCategories.add(Pair(it.order!!.toInt(), it.category!!))
                }
            }
        }

        if (allCategories.size > 1) {
            // sortBy is stable, so categories with equal order keep the order in which they were
            // found.
            allCategories.sortBy { it.first }
        }

        val result = mutableListOf<String>()
        allCategories.forEach {
            // Only the first occurrence is kept, which is the one with the lowest order.
            if (!result.contains(it.second))
                result.add(it.second)
        }

        return result.toList()
    }

    override fun getPodWithOptionChoice(
        pods: List<Pods>?,
        filterCategory: Boolean,
        filterWarning: Boolean,
        filterShowUI: Boolean,
        includeNoFormat: Boolean,
        filterSubCategory: Boolean,
        includeWarning: Boolean,
        collectAllOptions: Boolean
    ): List<Pods> {
        val result = mutableListOf<Pods>()
        pods?.forEach {
            // A pod without a format is dropped, along with its option children, unless
            // includeNoFormat is set.
            if (it.format.isNullOrBlank() && !includeNoFormat)
                // A return from the forEach lambda only moves on to the next pod.
                return@forEach

            var accepted = true
            // The category match applies only when category2 is set and filterCategory is false,
            // and it ignores case. The sub-category passes when subCategory2 is null, when it
            // matches, or when filterSubCategory is true.
            if (category2 != null && !filterCategory) {
                accepted = it.category.equals(category2, true)
                accepted = accepted && (subCategory2 == null ||
                        it.subCategory.equals(subCategory2, true) || filterSubCategory)
            }

            if (accepted) {
                // With filterShowUI, a pod is dropped only if its showUI is in noShowUIList; pods
                // without showUI are kept.
                if (filterShowUI && it.showUI != null) {
                    if (!DynamicLayoutConfig.noShowUIList.contains(it.showUI!!))
                        result.add(it)
                } else {
                    result.add(it)
                }
            }

            // Option children are walked even when the parent pod was rejected. collectAllOptions
            // selects collectPodsRecursively, otherwise collectSelectedPodsRecursively is used.
            it.optionChoice?.let { optionChoice ->
                if (collectAllOptions) {
                    collectPodsRecursively(
                        result,
                        optionChoice,
                        it,
                        filterSubCategory,
                        filterShowUI,
                        filterCategory
                    )
                } else {
                    collectSelectedPodsRecursively(
                        result,
                        optionChoice,
                        it,
                        filterSubCategory,
                        filterShowUI,
                        filterCategory
                    )
                }
            }
        }

        // Runs on the whole collected list, before warning pods are removed and before sorting.
        if (filterWarning) {
            removePassportPod(result)
        }
        if (!includeWarning) {
            result.removeAll { it.format == TypeFrontEnd.warning.name }
        }

        if (result.size > 1)
            // A stable sort by order over parents and children together.
            result.sortBy { it.order }

        return result
    }

    fun getTravellerNames(): Array<String> {
        val result = mutableListOf<String>()
        // Names follow the order of applications, so a dialog index picks the same traveller in
        // getApplication.
        val app = (fragment as VisaReviewPodsFragment).getVisaStatus()
        app?.applications?.forEach {
            result.add(it.fullNameTraveler)
        }

        return result.toTypedArray()
    }

    fun getApplication(index: Int): CreateVisaApplicationRequest? {
        val app = (fragment as VisaReviewPodsFragment).getVisaStatus()
        // index must be within applications, because get throws otherwise. The dialog passes which
        // from the names array built from the same list.
        val application = app?.applications?.get(index)
        timber.log.Timber.d(application.toString())
        return application
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btnAddToCart -> {
                val app = (fragment as VisaReviewPodsFragment).getVisaStatus()
                val addRequest = AddToCartRequest("VISA", "${app?.packageId}")
                // The result arrives through addToCartResult, which the fragment observes.
                viewModel.setAddToCartRequest(RequestWithToken(v.context, addRequest))

            }
            R.id.tvTraveller -> {
                DialogHelper.displaySelectDialog(
                    v.context,
                    TraversalApp.localizedString("select_traveler_apply_visa_title") ,
                    getTravellerNames(),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                        // Fields are reset before the pods are swapped, so the new traveller's
                        // values replace the old ones.
                        getFragment().resetFields()
                        val app = getApplication(which)
                        applicationRequest = app
                        app?.inputPods?.let { getFragment().setPods(it) }
                        getBinding()?.get()?.footerText?.let {
                            it.text = getTravellerNames()[which]
                        }
                        getFragment().getPodsAdapter().get().setOnEditClickListener(null)
                        // repopulate once the dialog has been dismissed
                        Handler(Looper.getMainLooper()).postDelayed({
                            getFragment().populatePods()
                            getFragment().hideProgress()
                        }, 200)
                    }
                )
            }
        }
    }
}
