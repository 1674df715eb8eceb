/*
 * Shows a review of a visa package passed in the fragment arguments: the first traveller's pods
 * plus product, validity, price and traveller-count text, with an add-to-cart action.
 * readArguments fills visaStatus, and the handler reads it back through getVisaStatus.
 * setUpHandler wires a VisaReviewPodsHandler with this fragment, its binding, the navigation
 * controller and the fragment-scoped CartViewModel, then starts observing add-to-cart results. A
 * LOADING result sets the current tag to "addToCartResponse". SUCCESS or ERROR is acted on only
 * while that tag is set and the screen is active; success posts MoveToCartInfo, clears the saved
 * form state and closes the navigation.
 */
package io.ralsavan.traversal.ui.visaapply.review

import android.view.View
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.model.DurationVisaType
import io.ralsavan.traversal.model.NoOfEntriesVisaType
import io.ralsavan.traversal.model.ProcessTimeType
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.basephoto.ReviewPodsFragment
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.CommonHelper
import org.greenrobot.eventbus.EventBus

class VisaReviewPodsFragment : ReviewPodsFragment(), OnBackPressedHandler {
    companion object {
        private var TAG = "ETSReviewPodsFragment"
        val tag: String
            get() = TAG
    }

    /**
     * Stays null until readArguments runs, and stays null if the fragment has no arguments.
     */
    private var visaStatus: VisaStatusResponse? = null

    /**
     * This screen as its Kotlin base: BaseFragment's getX()/x pairs (navigator, current tag, active
     * state) do not resolve through the Java ReviewPodsFragment in between.
     */
    private val base: io.ralsavan.traversal.ui.base.BaseFragment
        get() = this
    val viewModel by viewModels<CartViewModel>()

    fun getVisaStatus(): VisaStatusResponse? {
        return visaStatus
    }


    override fun readArguments() {
        arguments?.let {

            // The "info" argument holds a Parceler-wrapped VisaStatusResponse, which unwrap turns
            // back into the model.
            visaStatus =
                org.parceler.Parcels.unwrap<VisaStatusResponse>(it.getParcelable("info"))
        }
    }

    override fun setUpHandler() {
        // The handler must be set before getHandler is read. Its fields are assigned here, before
        // any click can reach it.
        setHandler(VisaReviewPodsHandler())
        getHandler().let { h ->
            h.setFragment(this)
            h.setBinding(getBinding())
            (h as io.ralsavan.traversal.camera.PodFieldHandler).navigationController = base.navigationController
            val reviewHandler = h as VisaReviewPodsHandler
            reviewHandler.viewModel = viewModel
        }

        // Observing starts only after the handler is wired, because the observer's branches call
        // back into this fragment's progress and tag state.
        observeAddToCart()
    }

    override fun onContentReady() {
        getBinding().let { binding ->
            binding.get().let { detailBinding ->
                detailBinding.footerText.visibility = View.VISIBLE
                val handler = detailBinding.presenter as VisaReviewPodsHandler
                // The footer shows the first traveller's name, which matches the application at
                // index 0 loaded just below.
                detailBinding.footerText.text = handler.getTravellerNames()[0]
                val request = visaStatus?.applications?.getOrNull(0)
                // The handler keeps this request so that an edit tap can copy it into
                // VisaApplyStore.
                handler.applicationRequest = request
                setPods(request?.inputPods!!)
                // The destination name from its ISO3 code, then the issue method display,
                // separated by a space.
                val productInfo =
                    "${CommonHelper.getNameByIso3(visaStatus?.config?.destination)} ${visaStatus?.config?.visaProduct?.issueMethodDisplay}"
                detailBinding.statusText.text = productInfo

                // The purpose string resource, validity and number of entries are joined by " - ",
                // then a newline and the processing time. Missing values are looked up as "", and
                // a null processing time leaves an empty second line.
                val validityInfo = "${
                    StringHelper.getStringResourceByName(
                        (visaStatus?.config?.visaProduct?.purpose ?: "")
                    )
                } - ${
                    DurationVisaType.INSTANCE.getDisplayValue(
                        (visaStatus?.config?.visaProduct?.attributes?.validity ?: "")
                    )
                } - ${
                    NoOfEntriesVisaType.INSTANCE.getDisplayValue(
                        (visaStatus?.config?.visaProduct?.attributes?.noOfEntries ?: "")
                    )
                }\n${
                    visaStatus?.config?.visaProduct?.attributes?.processingTime?.let {
                        ProcessTimeType.INSTANCE.getDisplayValue(it)
                    } ?: ""
                }"
                detailBinding.priceText.text = validityInfo

                // The total price is computed for numOfApplication, which counts as 1 when null.
                detailBinding.subtitleText.text = visaStatus?.let { it.visaPrice?.getTotalPriceInReview(it.numOfApplication ?: 1) }
                detailBinding.titleText.text = visaStatus?.numOfTravelerDisplay
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    fun observeAddToCart() {
        // Removing earlier observers first keeps a repeated call from registering a second
        // observer on the same lifecycle owner.
        viewModel.addToCartResult.removeObservers(viewLifecycleOwner)
        viewModel.addToCartResult.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setProgressVisible(true)
                        // This tag marks a request started from this screen. The SUCCESS and ERROR
                        // branches check it before acting and then reset it to "".
                        setCurrentTag("addToCartResponse")
                        resetFields()
                    }

                    ResourceStatus.SUCCESS -> {
                        // The result is ignored unless the screen is active and its own request is
                        // pending, so a stale result cannot close the screen.
                        if (base.isActive() && base.getCurrentTag() == "addToCartResponse") {
                            hideProgress()
                            setProgressVisible(false)
                            setCurrentTag("")
                            EventBus.getDefault().post(MoveToCartInfo())
                            VisaApplyValidator.clearFormState(requireContext())
                            base.navigationController.close()
                        }
                    }

                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (base.isActive() && base.getCurrentTag() == "addToCartResponse") {
                            hideProgress()
                            setProgressVisible(false)
                            setCurrentTag("")
                            showError(resource.code, resource.message)
                        }
                    }
                }
            }
        }
    }
}
