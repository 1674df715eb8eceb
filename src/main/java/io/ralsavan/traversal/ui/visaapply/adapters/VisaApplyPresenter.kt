/*
 * Runs the traveler-overview screen of a visa package. It reacts to clicks, fills application
 * input pods from the traveler's profile, contacts and addresses, and feeds package, application,
 * tracking, trip-date and validation requests into view-model setters. It also redraws the price,
 * delivery and checkout views. Two flows work as queues that advance one item per round-trip,
 * because the methods that advance them take the previous response as input: importRequests saves
 * applications to traveler profiles, and profilePodKeys loads profile sections before
 * generatePackage. fragment, binding and profileViewModel are lateinit and must be assigned before
 * use, while calls through the nullable view models are skipped while those are unset.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.payment.orders.PaymentDetailsFragment
import io.ralsavan.traversal.databinding.FragmentTravelerOverviewBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.FirstElementInProfilePods
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.OptionWithIcon
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.SpecialSecondElementInProfilePods
import io.ralsavan.traversal.model.SubCategoryList
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest
import io.ralsavan.traversal.model.apirequest.GeneratePackageRequest
import io.ralsavan.traversal.model.apirequest.GetAiValidationResultsRequest
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apirequest.ImportAppToTravelerRequest
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.TrackingPackageRequest
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest
import io.ralsavan.traversal.model.apirequest.UpdatePackageRequest
import io.ralsavan.traversal.model.apirequest.UpdateTripDatesRequest
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse
import io.ralsavan.traversal.model.apiresponse.GetAiValidationResultsResponse
import io.ralsavan.traversal.model.apiresponse.GetPaymentOptionsResponse
import io.ralsavan.traversal.model.apiresponse.OutputContent
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo
import io.ralsavan.traversal.model.eventbus.UnlockCart
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.DocumentRequirementAdapter
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem

import org.greenrobot.eventbus.EventBus

import java.util.Calendar
import java.util.TimeZone

/**
 * The constructor argument is stored in the navigationController property inherited from
 * VisaApplyValidator. Navigation calls such as showVisaReview, showApplyVisa and popTop go through
 * that property.
 */
class VisaApplyPresenter(navigationController: FragmentNavigator) : VisaApplyValidator() {

    /**
     * Every use goes through ?. so requests sent before setVisaApplyViewModel is called are
     * dropped without error.
     */
    private var visaApplyViewModel: VisaApplyViewModel? = null
    /**
     * Most methods read and write state on this fragment (packageConfig, statusResponse, adapter,
     * applications), so it must be assigned before any of them run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: TravelerOverviewFragment
    private var cartViewModel: CartViewModel? = null

    /**
     * The binding is fetched with get() on each access instead of being cached, so every call
     * reads the binding that the wrapper currently holds.
     */
    lateinit var binding: AutoClearedValue<FragmentTravelerOverviewBinding>

    var confirmed: Boolean = false
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Set by setTravelerId and also overwritten by removeApplication. loadNextProfilePod
     * dereferences it with !! for personal info, and updateApplicationFromProfile resolves pods
     * only while it is non-null.
     */
    private var travelerId: String? = null
    /**
     * Holds the id, as a string, of the application whose removal was last requested in
     * removeApplication; it is read back through getCurrentApplicationId.
     */
    private var currentApplicationId: String? = null
    /**
     * Becomes true on the first updatePackage call, even when no request is sent because
     * packageConfig is null.
     */
    private var packageLoaded = false
    /**
     * Read only by resolveProfilePod for address-book pods; null is treated like an empty list.
     */
    private var mailingAddresses: List<MailingAddress>? = null
    /**
     * Read only by resolveProfilePod for contact-book pods; null is treated like an empty list.
     */
    private var emergencyContacts: List<EmergencyContact>? = null
    private val pendingIds = arrayListOf<String>()
    /**
     * Queue of profile section keys consumed from the front by loadNextProfilePod.
     * setProfilePodKeys swaps in the caller's list itself, so removals here also change that list.
     */
    private var profilePodKeys: MutableList<String> = arrayListOf()
    /**
     * Queue of pending imports; the element at index 0 is the one being processed. Only
     * removeFirstImportRequest shrinks it, so running buildImportRequests again before the queue
     * empties appends a second set of requests behind the first.
     */
    private val importRequests = mutableListOf<ImportAppToTravelerRequest>()

    init {
        this.navigationController = navigationController
    }

    /**
     * Queues one import for each application flagged true in saveApplication. The traveler id
     * comes from travelerIds under the same key, or "" when absent, and a blank id later causes a
     * new traveler profile to be created. Example: saveApplication {"12": true, "15": false} with
     * travelerIds {"12": "t9"} queues a single request ("t9", null, packageId, 12). A key that is
     * not numeric makes toInt throw. With nothing queued, the review screen opens directly.
     */
    fun buildImportRequests(context: Context) {
        val packageConfig = fragment.packageConfig
        // A null packageConfig or null map gives an empty map, so nothing is queued and the flow
        // goes straight to submitVisaStatus.
        val selectedIds = packageConfig?.saveApplication ?: hashMapOf()
        selectedIds.forEach {
            if (it.value) {
                val travelerId = packageConfig?.travelerIds?.get(it.key) ?: ""
                importRequests.add(
                    // travelerId, phone (none), packageId, appId
                    ImportAppToTravelerRequest(
                        travelerId,
                        null,
                        fragment.statusResponse?.packageId ?: 0,
                        it.key.toInt()
                    )
                )
            }
        }
        // The choice is made after the whole map has been walked, so the size reflects every
        // flagged application.
        if (importRequests.size == 0) {
            submitVisaStatus()
        } else {
            importTravelerProfile(context)
        }
    }

    /**
     * Final step of the import flow and of the no-import path. It hides the loader, makes sure the
     * status response carries applications, and opens the review screen.
     */
    fun submitVisaStatus() {
        fragment.hideLoading()
        // A null or empty applications list counts as 0, and in that case the fragment's own list
        // is copied into the response so the review screen has something to show.
        val appCount = fragment.statusResponse?.applications?.size ?: 0
        if (appCount == 0) {
            fragment.statusResponse?.apply {
                applications = fragment.applications
            }
        }
        // When statusResponse is null, nothing navigates and only the loader is hidden.
        fragment.statusResponse?.let {
            navigationController.showVisaReview(it)
        }
    }

    // import application to the same traveler in profile
    fun importTravelerProfile(context: Context) {
        // Works only on the head of the queue. A blank traveler id creates a new profile from the
        // matching application's surname, given name and phone pod. Otherwise it fetches the
        // existing traveler. If no application matches the request's appId in the blank-id case,
        // no request is sent.
        if (importRequests.size > 0) {
            val request = importRequests[0]
            if (request.travelerId.isBlank()) {
                val application = fragment.applications?.firstOrNull {
                    it.applicationId == request.appId
                }
                application?.let {
                    // pod 904004 holds the phone number of the application
                    val phone = it.inputPods?.firstOrNull { pod ->
                        pod.id == SpecialIDPods.phoneVisa
                    }?.value as String?
                    profileViewModel.setAddTravelerProfileRequest(
                        RequestWithToken(
                            context,
                            TravelerProfile(
                                surname = it.surname,
                                givenName = it.givenName,
                                phone = phone
                            )
                        )
                    )
                }
            } else {
                // Fetches the existing traveler so its phone can be compared with the
                // application's phone in onTravelerProfileUpdated.
                profileViewModel.setTravelerRequest(RequestWithToken(context, request.travelerId))
            }

        }
    }

    /**
     * Sends the head import request. When the queue is empty it only hides the loader, so the
     * import chain stops there.
     */
    fun importApplicationToTraveler(context: Context) {
        if (importRequests.size > 0) {
            profileViewModel.setImportAppToTravelerRequest(RequestWithToken(context, importRequests[0]))
        } else {
            fragment.hideLoading()
        }
    }

    /**
     * Precondition: the queue must not be empty, because removeAt(0) on an empty list throws.
     * After removal, the next import starts or, once none remain, the review screen opens.
     */
    fun removeFirstImportRequest(context: Context) {
        importRequests.removeAt(0)
        if (importRequests.size > 0) {
            importTravelerProfile(context)
        } else {
            submitVisaStatus()
        }
    }

    /**
     * Handles a traveler profile returned for the head import. If the profile's phone differs from
     * the application's phone pod, it writes the pod value into the profile, sends a profile
     * update and returns early so the import waits. When called again with a matching phone, or
     * when the profile or application is missing, it falls through to the import request.
     */
    fun onTravelerProfileUpdated(context: Context, profileResponse: AddTravelerProfileResponse?) {
        if (importRequests.size > 0) {
            profileResponse?.let { response ->
                response.profile?.let { profile ->
                    val request = importRequests[0]
                    fragment.applications?.firstOrNull {
                        it.applicationId == request.appId
                    }?.let { application ->
                        val phoneNumber = application.inputPods?.firstOrNull {
                            it.id == SpecialIDPods.phoneVisa
                        }?.value as String?
                        if (profile.phone != phoneNumber) {
                            // A null pod phone also counts as different from a non-null profile
                            // phone, and it overwrites that phone with null.
                            profile.phone = phoneNumber
                            profileViewModel.setUpdateTravelerProfileRequest(
                                RequestWithToken(context, profile)
                            )
                            return
                        }
                    }
                }
            }
            // Reached when the phones already match, the response has no profile, or no
            // application matches the request.
            importApplicationToTraveler(context)
        }
    }

    // add traveler to profile will return a new travelerId
    fun onTravelerProfileAdded(context: Context, profileResponse: AddTravelerProfileResponse?) {
        // Handles the newly created traveler. Its id is written into the head request and into
        // packageConfig.travelerIds under the application id, and then the package is saved. This
        // method does not send the import itself.
        if (importRequests.size > 0) {
            profileResponse?.let { response ->
                response.profile?.let {
                    val request = importRequests[0]
                    //add new traveler_id into importApps
                    it.id?.let { id ->
                        request.travelerId = id
                    }
                    // Creates the map so the put below can store the id; if packageConfig itself
                    // is null, both steps do nothing and only updatePackage follows.
                    if (fragment.packageConfig?.travelerIds == null) {
                        fragment.packageConfig?.travelerIds = hashMapOf()
                    }
                    // Stores the id under the application id as a string, such as "12", which is
                    // the same key format buildImportRequests reads.
                    fragment.packageConfig?.travelerIds?.put(
                        request.appId.toString(),
                        request.travelerId
                    )
                    // Sent even when the profile came back without an id; the request then keeps
                    // its previous, blank traveler id.
                    updatePackage(context)
                }
            }
        } else {
            // With no pending import, a profile-added response only hides the loader.
            fragment.hideLoading()
        }
    }

    /**
     * Saves the selected application, publishes its pods to the shared store and puts the new
     * request first in the list. It then recomputes the total, clears the selection and opens the
     * apply screen in editable mode.
     */
    fun addNewApplication() {
        saveRequest(fragment.selectedApplication)
        VisaApplyStore.instance.pods = getApplicationRequest()?.inputPods
        val apps = fragment.adapter.get().items.toMutableList<CreateVisaApplicationRequest?>()
        // Inserted at index 0, so the newest application appears at the top of the list.
        apps.add(0, getApplicationRequest())
        fragment.adapter.get().setItems(apps)
        // Called after setItems because the total multiplies the unit price by the adapter's item
        // count, which now includes the new entry.
        updateTotalPriceDisplay()
        fragment.selectedApplication = null
        navigationController.showApplyVisa(true)
    }

    /**
     * Branch order matters: an item already in the cart wins over the waiting_payment status, and
     * only when neither applies does the import flow start. Observers are removed before leaving
     * the screen in the first two branches.
     */
    fun proceedToNextStep(context: Context) {
        if (fragment.itemIdInCart.isNotEmpty()) {
            fragment.removeObservers()
            exitToCart(context)
        } else if (fragment.packageStatus == "waiting_payment") {
            fragment.removeObservers()
            clearFormState(context)

            goToNextScreen()
        } else {
            buildImportRequests(context)
        }
    }

    /**
     * Stores the validation results and redraws the list. When the one-shot skipNextValidation
     * flag is set, it clears the flag and stops without proceeding. Otherwise every application
     * must reach navigate state 3 to proceed directly; any other state brings up a dialog whose
     * "agree" button proceeds anyway. An empty list passes all() and proceeds.
     */
    fun onAiValidationResults(context: Context, response: GetAiValidationResultsResponse?) {
        VisaApplyStore.instance.setAiValidationResults(response)
        fragment.adapter.get().notifyDataSetChanged()
        if (fragment.skipNextValidation) {
            fragment.skipNextValidation = false
        } else {
            // States are computed after the results are stored and the adapter is notified, so
            // they reflect the validation just received.
            val allValid = fragment.adapter.get().items.all {
                getMainNavigateState(it.inputPods, it.applicationId) == 3
            }
            if (allValid) {
                proceedToNextStep(context)
            } else {
                // Only the positive button has a listener; the "correct_images" button passes null
                // and just closes the dialog.
                DialogHelper.displayConfirmDialog(
                    context,
                    TraversalApp.getStringLocalization("ai_validation_invalid"),
                    TraversalApp.getStringLocalization("agree"),
                    TraversalApp.getStringLocalization("correct_images"),
                    DialogInterface.OnClickListener { dialog, which ->
                        proceedToNextStep(context)
                    }, null
                )
            }
        }
    }

    /**
     * Runs only once the summary carries a visa price; without one, no view here is changed and
     * the price panel keeps its previous visibility.
     */
    fun updatePriceSummary(context: Context) {
        if (fragment.statusResponse?.summary?.visaPrice != null) {
            binding.get().rlPricerInfo.visibility = View.VISIBLE
            // The traveler count is the number of rows in the application adapter, not a value
            // from the summary.
            binding.get().totalTravelers.setSubtitle(fragment.adapter.get().items.size.toString())
            populateFeeList(context)
            // A missing shipping price is treated as 0, which hides the row.
            val shipping = fragment.statusResponse?.summary?.shippingPrice ?: 0f
            // The shipping row is hidden when shipping is zero or missing, and shown otherwise.
            if (shipping > 0f) {
                fragment.binding.get().shippingFee.root.visibility = View.VISIBLE
                fragment.binding.get().shippingFee.setSubtitle(
                    (fragment.statusResponse?.summary?.currency ?: "") + " " + fragment.statusResponse?.summary?.shippingFeeStr)
            } else fragment.binding.get().shippingFee.root.visibility = View.GONE
            // The currency and amount are joined with a space: "USD" and "120.00" give "USD
            // 120.00". A missing currency leaves a leading space.
            fragment.binding.get().totalPrice.setSubtitle(
                (fragment.statusResponse?.summary?.currency ?: "") + " " + fragment.statusResponse?.summary?.subTotalStr)
            // With no payment selected, an empty method string is passed to getDisplay.
            binding.get().tvPaymentMethod.text =
                GetPaymentOptionsResponse.Companion.getDisplay(fragment.payment?.method ?: "")
        }
    }

    /**
     * An empty list returns false here, unlike all(), which would return true. Otherwise every
     * item must be in navigate state 3, 5 or 6, and the state may be computed up to three times
     * for each item.
     */
    fun isProceedEnabled(): Boolean {
        if (fragment.adapter.get().itemCount != 0) {
            // every application must be in one of the states that allow proceeding
            return fragment.adapter.get().items.all {
                getMainNavigateState(it.inputPods, it.applicationId) == 3 ||
                    getMainNavigateState(it.inputPods, it.applicationId) == 5 ||
                    getMainNavigateState(it.inputPods, it.applicationId) == 6
            }
        }
        return false
    }

    /**
     * Label precedence matches proceedToNextStep: a cart item gives "check_out", waiting_payment
     * gives "repayment", and anything else gives "review_details".
     */
    fun updateCheckoutButton(context: Context){
        binding.get().btnToShipping.text =
            if(fragment.itemIdInCart.isNotEmpty()) TraversalApp.getStringLocalization("check_out")
            else {
                if(fragment.packageStatus == "waiting_payment")
                {
                    TraversalApp.getStringLocalization("repayment")
                }else
                    TraversalApp.getStringLocalization("review_details")
            }
    }

    /**
     * Keeps the button's enabled state in step with isProceedEnabled; it has to be called again
     * after the list or pod states change.
     */
    fun updateShippingButton() {
        binding.get().btnToShipping.isEnabled = isProceedEnabled()
    }

    /**
     * Sends the request for the section at the head of profilePodKeys. Only unknown keys are
     * removed here. For the four known keys the head stays in place, so it must be removed before
     * the next call or the same request is sent again. Once the queue is empty, the loader hides
     * and package generation starts.
     */
    fun loadNextProfilePod(context: Context) {
        if (profilePodKeys.size > 0) {
            val profile = profilePodKeys[0]
            // Keys are compared with == here, which is case-sensitive, while resolveProfilePod
            // matches the same values ignoring case.
            if (profile == FirstElementInProfilePods.PERSONAL_INFO.value) {
                // travelerId!! throws a NullPointerException when no traveler is set, so personal
                // info can be requested only after setTravelerId.
                profileViewModel.setTravelerRequest(RequestWithToken(context, travelerId!!))
            } else if (profile == FirstElementInProfilePods.CORP_INFO.value) {
                profileViewModel.setProfileCorpInfoRequest(GetUserInfoRequest(context))
            } else if (profile == FirstElementInProfilePods.CONTACT_BOOK.value) {
                profileViewModel.setContactsRequest(
                    RequestWithToken(
                        context,
                        ProfileDetails("", travelerId)
                    )
                )
            } else if (profile == FirstElementInProfilePods.ADDRESS_BOOK.value) {
                profileViewModel.setAddressesRequest(
                    RequestWithToken(
                        context,
                        ProfileDetails("", travelerId)
                    )
                )
            } else {
                // Unknown keys are skipped by recursing, so a run of several unknown keys is
                // consumed within this single call.
                profilePodKeys.removeAt(0)
                loadNextProfilePod(context)
            }
        } else {
            // generatePackage runs only after every profile section has been requested and
            // removed.
            fragment.hideLoading()
            generatePackage(context)
        }
    }

    /**
     * Fills one pod from profile data using its profile string, shaped "section:field" or
     * "section:field:filter", and returns whether the section was handled. Personal and corporate
     * info always return true, even when the store holds no data. Contact and address sections
     * return true only when one entry is selected. After a value is set, the pods under the chosen
     * option are resolved recursively.
     */
    fun resolveProfilePod(pods: Pods): Boolean {
        val firstProfileElement = pods.profile?.split(":")
        // split always yields at least one element, so this guard passes whenever profile is
        // non-null.
        if (firstProfileElement != null && firstProfileElement.size > 0) {
            //try to fill application with profile
            val profile = firstProfileElement[0]
            if (profile.equals(FirstElementInProfilePods.PERSONAL_INFO.value, true)
                || profile.equals(FirstElementInProfilePods.CORP_INFO.value, true)
            ) {
                if (profile.equals(FirstElementInProfilePods.PERSONAL_INFO.value, true)) {
                    VisaApplyStore.instance.travelerProfile?.let {
                        applyProfileValue(pods, it)
                    }
                    // The pod's current value is used as the key into optionChoice, so only the
                    // children of the selected option are filled.
                    pods.optionChoice?.let {
                        try {
                            (it[pods.value] as ArrayList<Pods>?)?.forEach { child ->
                                resolveProfilePod(child)
                            }
                        } catch (e: Exception) {
                            // option choices that are not pod lists are skipped
                        }
                    }
                    // Returns true even when no traveler profile is loaded, because only the
                    // section is checked.
                    return true
                } else {
                    VisaApplyStore.instance.corporationInfo?.let {
                        applyProfileValue(pods, it)
                    }
                    pods.optionChoice?.let {
                        try {
                            (it[pods.value] as ArrayList<Pods>?)?.forEach { child ->
                                resolveProfilePod(child)
                            }
                        } catch (e: Exception) {
                            // option choices that are not pod lists are skipped
                        }
                    }
                    return true
                }
            } else {
                // The filter is read only when there are exactly three segments; a profile with
                // four segments gets no filter.
                val expectProcess =
                    if (firstProfileElement.size == 3) firstProfileElement[2] else null
                if (profile.equals(FirstElementInProfilePods.CONTACT_BOOK.value, true)) {
                    if (expectProcess != null) {
                        // The filter must split into exactly two parts, "field-value": "type-home"
                        // keeps entries whose "type" field equals "home". A value that itself
                        // contains "-" splits into more parts and matches nothing.
                        val filters = expectProcess.split("-")
                        val filterContacts = arrayListOf<EmergencyContact>()
                        if (filters.size == 2) {
                            for (contact in emergencyContacts ?: listOf()) {
                                if (CommonHelper.getFieldValueBaseOnSerializedName(
                                        contact,
                                        filters[0]
                                    ) == filters[1]
                                ) {
                                    filterContacts.add(contact)
                                }
                            }
                        }
                        // The sort does not change the result, because a value is taken only when
                        // exactly one contact matched.
                        val contacts = filterContacts.sortedWith(EmergencyContactNameComparator())
                        // Zero or several matches leave the pod untouched and return false.
                        if (contacts.size == 1) {
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(
                                contacts[0],
                                firstProfileElement[1]
                            )
                            pods.optionChoice?.let {
                                try {
                                    (it[pods.value] as ArrayList<Pods>?)?.forEach { child ->
                                        resolveProfilePod(child)
                                    }
                                } catch (e: Exception) {
                                    // option choices that are not pod lists are skipped
                                }
                            }
                            return true
                        }
                    }
                    // A contact-book pod without a filter is never filled.
                    return false
                } else if (profile.equals(FirstElementInProfilePods.ADDRESS_BOOK.value, true)) {
                    if (expectProcess != null) {
                        val filters = expectProcess.split("-")
                        val filteredAddresses = arrayListOf<MailingAddress>()
                        if (filters.size == 2) {
                            for (address in mailingAddresses ?: listOf()) {
                                if (CommonHelper.getFieldValueBaseOnSerializedName(
                                        address,
                                        filters[0]
                                    ) == filters[1]
                                ) {
                                    filteredAddresses.add(address)
                                }
                            }
                        }
                        // As with contacts, the sort has no effect because only a single match is
                        // used.
                        val addresses = filteredAddresses.sortedWith(MailingAddressPrimaryComparator())
                        if (addresses.size == 1) {
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(
                                addresses[0],
                                firstProfileElement[1]
                            )
                            pods.optionChoice?.let {
                                try {
                                    (it[pods.value] as ArrayList<Pods>?)?.forEach { child ->
                                        resolveProfilePod(child)
                                    }
                                } catch (e: Exception) {
                                    // option choices that are not pod lists are skipped
                                }
                            }
                            return true
                        }
                    } else {
                        // Without a filter, the address book falls back to the first address
                        // marked primary; if none is marked, the pod is left as it is and false is
                        // returned.
                        mailingAddresses?.firstOrNull { it.primaryAddress == true }?.let {
                            pods.value = CommonHelper.getFieldValueBaseOnSerializedName(
                                it,
                                firstProfileElement[1]
                            )
                            pods.optionChoice?.let { optionChoice ->
                                try {
                                    (optionChoice[pods.value] as ArrayList<Pods>?)?.forEach { child ->
                                        resolveProfilePod(child)
                                    }
                                } catch (e: Exception) {
                                    // option choices that are not pod lists are skipped
                                }
                            }
                            return true
                        }
                    }
                }
                // Also reached when an address filter matches zero or several addresses, and for
                // sections that are not recognized.
                return false
            }
        }
        // A pod with a null profile string is never filled.
        return false
    }

    /**
     * Fills every profile-linked pod from the loaded profile data and then always sends an update
     * for the whole application. Pods are resolved only while travelerId is set, and
     * resolveProfilePod's result is ignored. Despite the nullable parameter, the request and its
     * inputPods must be non-null, because !! throws otherwise.
     */
    fun updateApplicationFromProfile(request: CreateVisaApplicationRequest?) {
        for (pods in getPodWithOptionChoice(request?.inputPods, true, onlySelectedOption = false)) {
            if (pods.profile != null && travelerId != null) {
                resolveProfilePod(pods)
            }
        }
        visaApplyViewModel?.setUpdateApplicationRequests(
            RequestWithToken(
                UpdateApplicationRequest(
                    request?.packageId,
                    request?.applicationId,
                    request?.inputPods!!
                )
            )
        )
    }

    /**
     * Offers three choices; ApplyDialogClickListener receives this presenter and the context to
     * act on the chosen index.
     */
    fun showAddApplicationOptions(context: Context) {
        val options = arrayOf(
            TraversalApp.getStringLocalization("add_a_new_application"),
            TraversalApp.getStringLocalization("import_from_profile"),
            TraversalApp.getStringLocalization("cancel")
        )
        DialogHelper.displaySelectDialog(
            context,
            TraversalApp.getStringLocalization("select_option"),
            options,
            // Indices follow the options array: 0 a new application, 1 one filled from a traveler
            // profile, 2 (cancel) only closes.
            ApplyDialogClickListener(this, context)
        )

    }

    /**
     * With no package id, requests a new package and passes the saved user's organization id, or
     * null when that id is "0". Example: "42" is sent as 42. A non-numeric id makes toInt throw.
     * Without saved user info, nothing is sent. With a package id, the existing package is updated
     * instead.
     */
    fun generatePackage(context: Context) {
        if (fragment.packageId.isBlank()) {
            SharedPreferenceHelper.getSavedUserInfo(TraversalApp.getAppContext())?.let {
                visaApplyViewModel?.run {
                    setGeneratePackageRequests(
                        RequestWithToken(
                            fragment.requireContext(),
                            GeneratePackageRequest(if(it.orgId != "0") it.orgId?.toInt() else null)
                        )
                    )
                }
            }
        } else {
            // As for a new package: the package's update is followed by the new application.
            fragment.creatingApplication = true
            updatePackage(context)
        }
    }

    /**
     * The flag is set before the request and does not depend on the request being sent. The third
     * UpdatePackageRequest argument is always null here, and nothing is sent when packageConfig is
     * null.
     */
    fun updatePackage(context: Context) {
        packageLoaded = true
        fragment.packageConfig?.let {
            visaApplyViewModel?.setUpdatePackageRequests(
                RequestWithToken(
                    context,
                    UpdatePackageRequest(
                        fragment.packageId,
                        it,
                        null
                    )
                )
            )
        }
    }

    /**
     * The shared store must hold the request and its pods before the apply screen opens, and this
     * screen's observers are removed before navigating.
     */
    fun openApplication(visa: CreateVisaApplicationRequest) {
        VisaApplyStore.instance.setVisaApplicationRequest(visa)
        VisaApplyStore.instance.pods = visa.inputPods
        fragment.removeObservers()
        navigationController.showApplyVisa(fragment.isEditable)
    }

    /**
     * The first option is the opposite of the current tracking state. A download option is added
     * only for the sent_visa_package status when output files exist, so the list holds one or two
     * entries.
     */
    fun showNotificationOptions(context: Context) {
        val listOptions: ArrayList<OptionWithIcon> = arrayListOf()
        listOptions.add(
            if (fragment.statusResponse?.trackNotification == true)
                OptionWithIcon(TraversalApp.getStringLocalization("turn_off_notification"),R.drawable.ic_turn_off_noti, R.color.TextValueGray)
            else OptionWithIcon(TraversalApp.getStringLocalization("turn_on_notification"),R.drawable.ic_turn_off_noti, R.color.TextValueGray)
        )

        if (fragment.packageStatus == "sent_visa_package")
            fragment.statusResponse?.outputFiles?.let {
                listOptions.add(OptionWithIcon(TraversalApp.getStringLocalization("download_documents"),R.drawable.ic_download, R.color.TextValueGray))
            }

        DialogHelper.displaySelectDialogWithIcon(
            context,
            listOptions,
            DialogInterface.OnClickListener { dialog, which ->
                val selectedOption = listOptions[which].title
                // The tapped entry is matched by its localized title rather than by index, because
                // the list length varies.
                when {
                    selectedOption == TraversalApp.getStringLocalization("turn_off_notification") -> {
                        confirmTrackingChange(context, false)
                    }
                    selectedOption == TraversalApp.getStringLocalization("turn_on_notification") -> {
                        confirmTrackingChange(context, true)
                    }
                    selectedOption == TraversalApp.getStringLocalization("download_documents") -> {
                        downloadDocuments()
                    }
                }
            })
    }

    /**
     * Opens a range picker whose start and end default to today, with the time removed, when the
     * stored dates are missing or cannot be parsed in GMT. On selection it rewrites the stored
     * dates, the labels and, when all three values are known, sends a trip-dates request.
     */
    fun showTripDatePicker(minDate: Calendar) {
        val current = Calendar.getInstance()
        DateTimeHelper.removeTime(current)
        val entryDate = DateTimeHelper.getCalendarFromString(
            fragment.packageConfig?.entryDate,
            DateTimeHelper.DATE_FORMAT_17,
            "GMT"
        ) ?: current
        val exitDate = DateTimeHelper.getCalendarFromString(
            fragment.packageConfig?.exitDate,
            DateTimeHelper.DATE_FORMAT_17,
            "GMT"
        ) ?: current
        DialogHelper.displayRangeDatePickerDialog(
            fragment.fragmentManager,
            minDate,
            null,
            entryDate,
            exitDate,
            ResultCallback<SelectedDate> { selectedDate ->
                toGmtDay(selectedDate.firstDate)
                toGmtDay(selectedDate.secondDate)
                DateTimeHelper.removeTime(selectedDate.firstDate)
                DateTimeHelper.removeTime(selectedDate.secondDate)
                // The dates and labels are updated even when the request below is skipped because
                // the processing time is missing.
                fragment.packageConfig?.entryDate = DateTimeHelper.convertDateTimeToUtc(selectedDate.firstDate)
                fragment.packageConfig?.exitDate = DateTimeHelper.convertDateTimeToUtc(selectedDate.secondDate)
                binding.get().tvEntryDateValue.text =
                    DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_2, selectedDate.firstDate)
                binding.get().tvExitDateValue.text =
                    DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_2, selectedDate.secondDate)
                fragment.packageConfig?.entryDate?.let { newEntryDate ->
                    fragment.packageConfig?.exitDate?.let { newExitDate ->
                        fragment.packageConfig?.visaProduct?.attributes?.processingTime?.let { processingTime ->
                            visaApplyViewModel?.setUpdateTripDatesRequests(
                                RequestWithToken(
                                    fragment.requireContext(),
                                    UpdateTripDatesRequest(
                                        fragment.packageId,
                                        newEntryDate,
                                        newExitDate,
                                        processingTime
                                    )
                                )
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Reads year, month and day in the calendar's current zone before switching to GMT. clear()
     * then resets every field, so set() yields exactly midnight GMT on that date. Reading the
     * fields after the zone change could shift the day.
     */
    private fun toGmtDay(calendar: Calendar) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeZone = TimeZone.getTimeZone("GMT")
        calendar.clear()
        calendar.set(year, month, day)
    }

    /**
     * Both lists are filled in the same loop, so the tapped index maps to the file at the same
     * position. Each file name is localized as a key, and with no output files the dialog shows no
     * entries.
     */
    fun downloadDocuments() {
        var options = arrayListOf<String>()
        val outputContents = arrayListOf<OutputContent>()
        fragment.statusResponse?.outputFiles?.let { map ->
            map.asIterable().forEach {
                options.add(TraversalApp.getStringLocalization(it.value.fileName))
                outputContents.add(it.value)
            }
        }
        DialogHelper.displaySelectDialog(
            fragment.context,
            TraversalApp.getStringLocalization("select_download"),
            options.toTypedArray(),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                // The chosen file URL is handed to any app that can view it, through an
                // ACTION_VIEW intent.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(outputContents[which].fileUrl)
                fragment.startActivity(intent)
            }
        )
    }

    /**
     * The title and message keys are chosen by the requested state; the tracking request is sent
     * only when "yes" is tapped.
     */
    fun confirmTrackingChange(context: Context, track: Boolean) {
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.getStringLocalization(
                if (track) "turn_on_notification_title" else "turn_off_notification_title"
            ),
            TraversalApp.getStringLocalization(
                if (track) "turn_on_notification_msg" else "turn_off_notification_msg"
            ),
            TraversalApp.getStringLocalization("yes"),
            TraversalApp.getStringLocalization("no"),
            DialogInterface.OnClickListener { dialog, which ->
                visaApplyViewModel?.setTrackingPackageRequests(
                    RequestWithToken(context, TrackingPackageRequest(fragment.packageId, track))
                )
            }, null
        )
    }

    /**
     * Asks for confirmation first; removal starts only from the OK button.
     */
    fun confirmRemoveApplication(context: Context, application: CreateVisaApplicationRequest) {
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.getStringLocalization("remove_application_msg"),
            TraversalApp.getStringLocalization("ok"),
            TraversalApp.getStringLocalization("cancel"),
            DialogInterface.OnClickListener { dialog, which ->
                removeApplication(application, context)
            }, null
        )
    }

    // remove application will need to remove from 3 places since it is in 3 places
    fun removeApplication(application: CreateVisaApplicationRequest, context: Context) {
        // Overwrites the presenter-wide travelerId with this application's traveler, looked up in
        // the store's package config. Later profile loading reads this value too.
        travelerId =
            VisaApplyStore.instance.packageConfigRequest?.travelerIds?.get(application.applicationId.toString())
        // categoryTouched is changed on the live config right away, before any request goes out.
        fragment.packageConfig?.categoryTouched?.remove(application.applicationId.toString())
        if (travelerId != null) {
            // traveler db case
            val clonePackage = fragment.packageConfig?.copy()
            clonePackage?.travelerIds?.remove(application.applicationId.toString())
            clonePackage?.saveApplication?.remove(application.applicationId.toString())
            // Recorded so the application being removed can be read back through
            // getCurrentApplicationId.
            currentApplicationId = application.applicationId.toString()
            clonePackage?.let {
                visaApplyViewModel?.setUpdatePackageRequests(
                    RequestWithToken(
                        context,
                        UpdatePackageRequest(application.packageId.toString(), it, null)
                    )
                )
            }
        } else {
            //guest case
            val clonePackage = fragment.packageConfig?.copy()
            // Without a traveler, only saveApplication holds the application, so the copy drops
            // just that entry.
            clonePackage?.saveApplication?.remove(application.applicationId.toString())
            currentApplicationId = application.applicationId.toString()
            clonePackage?.let {
                visaApplyViewModel?.setUpdatePackageRequests(
                    RequestWithToken(
                        context,
                        UpdatePackageRequest(application.packageId.toString(), it, null)
                    )
                )
            }
        }
    }

    /**
     * Dispatches clicks on the overview's views by id; ids that are not listed are ignored.
     */
    override fun onSingleClick(v: View) {
        val context = v.context
        when (v.id) {
            R.id.tvAddTraveler, R.id.ivAddIcon -> {
                // While the package is in the cart, adding a traveler first asks to delete the
                // cart item; the add options appear only when nothing is in the cart.
                if (fragment.itemIdInCart.isNotEmpty()) {
                    DialogHelper.displayConfirmDialog(
                        context,
                        fragment.getLocalizedString("edit_cart_msg"),
                        fragment.getLocalizedString("ok"),
                        fragment.getLocalizedString("cancel"),
                        DialogInterface.OnClickListener { dialog, which ->
                            cartViewModel?.setDeleteCartRequest(
                                RequestWithToken(
                                    context,
                                    fragment.itemIdInCart
                                )
                            )
                        }, null
                    )
                } else {
                    showAddApplicationOptions(context)
                }
            }
            // Mirrors proceedToNextStep, except that the cart exit also unlocks the cart and the
            // default path asks for AI validation first. onAiValidationResults then decides
            // whether to proceed.
            R.id.btnToShipping -> {
                if (fragment.itemIdInCart.isNotEmpty()) {
                    fragment.removeObservers()
                    exitToCart(context, true)
                } else if (fragment.packageStatus == "waiting_payment") {
                    fragment.removeObservers()
                    clearFormState(context)

                    goToNextScreen()
                } else requestAiValidation(context)
            }
            // Only editable packages react, and nothing happens when the product has no processing
            // time.
            R.id.tvEntryDateValue, R.id.tvExitDateValue -> {
                if(fragment.isEditable){
                    fragment.packageConfig?.visaProduct?.attributes?.processingTime?.let {
                        visaApplyViewModel?.setStringValueRequests(it)
                    }
                }
            }
            R.id.ivProcessTimeDescription -> {
                DialogHelper.displaySimpleMessage(
                    context,
                    TraversalApp.getStringLocalization("process_time_description")
                )

            }
            // Reuses the payment navigation, so an open payment details screen is popped back to
            // instead of being shown again.
            R.id.tvPaymentInfoDetails -> {
                goToNextScreen()

            }

            else -> {
            }
        }
    }

    fun goToNextScreen() {
        // A PaymentDetailsFragment already present is returned to by popping, instead of showing
        // another.
        // The payment screen's tag is its class's simple name (its Companion TAG); Kotlin cannot
        // reach that Companion.
        if (navigationController.hasFragment(PaymentDetailsFragment::class.java.simpleName)) {
            navigationController.popTop()
        } else {
            navigationController.showPaymentDetailsCart(fragment.cart)
        }
    }


    /**
     * Returns true for any non-empty status not listed in VisaStatusRequest.listOpen. For an empty
     * or open status, only the ZELLEPAY method skips payment.
     */
    fun shouldSkipPayment(): Boolean {
        if (fragment.packageStatus.isNotEmpty() && !VisaStatusRequest.listOpen.contains(fragment.packageStatus)) {
            return true
        }
        return fragment.payment?.method == "ZELLEPAY"
    }

    /**
     * Announces the move to the cart and, when coming from the cart, posts an unlock for the
     * current cart item. It then clears form state and goes back. With no cart info, the cart id
     * posted is the string "null".
     */
    fun exitToCart(context: Context, isFromCart: Boolean = false) {
        EventBus.getDefault().post(MoveToCartInfo())
        if (isFromCart) {
            EventBus.getDefault().post(
                UnlockCart(
                    SingletonItem.cartInfo?.cartId.toString(),
                    fragment.itemIdInCart
                )
            )
        }
        clearFormState(context)
        navigationController.navigateBack()
    }

    /**
     * Application ids come from fragment.applications, not from the adapter rows, and null ids are
     * skipped; a null list sends an empty id list.
     */
    fun requestAiValidation(context: Context) {
        val applicationIds = arrayListOf<Int>()
        fragment.applications?.forEach {
            it.applicationId?.let {
                applicationIds.add(it)
            }
        }
        visaApplyViewModel?.setAiValidationRequests(
            RequestWithToken(
                context,
                GetAiValidationResultsRequest(applicationIds, fragment.packageId)
            )
        )
    }

    /**
     * Binds the shipment and its visible rows. The tracking link is set only when a shipping label
     * exists; otherwise the text stays as it was.
     */
    fun bindDeliveryInfo() {
        binding.get().deliveryInfo = fragment.shipment
        if (fragment.shipment?.shippingLabel != null) {
            binding.get().tvTrackingInfo.text = fragment.shipment?.getTrackingNumberLink()
            binding.get().tvTrackingInfo.movementMethod = LinkMovementMethod.getInstance()
        }
        // The name row hides if either the given name or the surname is blank.
        binding.get().tvDeliveryInfoName.root.visibility =
            if (fragment.shipment?.shippingContact?.givenName.isNullOrBlank() || fragment.shipment?.shippingContact?.surname.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.get().tvDeliveryInfoPhone.root.visibility =
            if (fragment.shipment?.shippingContact?.phone.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.get().tvDeliveryInfoEmail.root.visibility =
            if (fragment.shipment?.shippingContact?.email.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setCartViewModel(cartViewModel: CartViewModel?) {
        this.cartViewModel = cartViewModel
    }

    fun hideFooter() {
        binding.get().rlFooterLayout.visibility = View.GONE
    }

    /**
     * Fills and shows the document-requirements dialog from the store's pods. Sections are
     * numbered only when present: index advances only for sections that are shown. Example: with
     * no passport document pod, a photo pod, original and copy documents present, the photo gets
     * "1 )", originals "2 )" and copies "3 )".
     */
    fun showDocumentRequirements() {
        fragment.documentBinding.get().totalPriceView.text = fragment.getLocalizedString("mailed_doc_title")
        fragment.documentBinding.get().numOfTravelersView.text = fragment.getLocalizedString("gather_items_title")
        // These placeholder texts are replaced below when a list has entries, and hidden when it
        // is empty.
        fragment.documentBinding.get().contentView.text =
            "- ${fragment.getLocalizedString("original_document")}"
        fragment.documentBinding.get().titleView.text =
            "- ${fragment.getLocalizedString("copy_of_document_sub")}"
        var index = 1
        // Only the first passport document pod is listed.
        VisaApplyStore.instance.pods?.firstOrNull {
            it.category == CategoryList.passport.name && it.subCategory == SubCategoryList.document.name
        }?.run {
            fragment.documentBinding.get().productInfoView.text = "${index++} ) ${fragment.getLocalizedString(this.name?:"")}"
        }?: run {
            fragment.documentBinding.get().productInfoView.visibility = View.GONE
        }
        VisaApplyStore.instance.pods?.firstOrNull {
            it.category == CategoryList.photo.name
        }?.run {
            fragment.documentBinding.get().priceView.text = "${index++} ) ${fragment.getLocalizedString(this.name?:"")}"
        }?: run {
            fragment.documentBinding.get().priceView.visibility = View.GONE
        }

        val docPods = arrayListOf<Pair<String, String>>()
        VisaApplyStore.instance.pods?.forEach {
            if (it.subCategory == SubCategoryList.original_document.name) {
                // Each row pairs the dashed resource name with its localized help text, or "" when
                // the pod has no help.
                docPods.add("- ${StringHelper.getStringResourceByName(it.name)}" to (it.help?.let { help -> TraversalApp.getStringLocalization(help) } ?: ""))
            }
        }
        if (docPods.isEmpty()) {
            fragment.documentBinding.get().contentView.visibility = View.GONE
            fragment.documentBinding.get().travelersList.visibility = View.GONE
        } else {
            fragment.documentBinding.get().contentView.text =
                "${index++} ) ${fragment.getLocalizedString("original_document")}"
            fragment.documentBinding.get().travelersList.adapter =
                DocumentRequirementAdapter(docPods)
        }
        val podsPods = arrayListOf<Pair<String, String>>()
        VisaApplyStore.instance.pods?.forEach {
            if (it.subCategory == SubCategoryList.copy_of_document.name) {
                podsPods.add("- ${StringHelper.getStringResourceByName(it.name)}" to (it.help?.let { help -> TraversalApp.getStringLocalization(help) } ?: ""))
            }
        }
        if (podsPods.isEmpty()) {
            fragment.documentBinding.get().titleView.visibility = View.GONE
            fragment.documentBinding.get().podsList.visibility = View.GONE
        } else {
            // The last section uses index without incrementing it, since nothing is numbered after
            // it.
            fragment.documentBinding.get().titleView.text =
                "$index ) ${fragment.getLocalizedString("copy_of_document_sub")}"
            fragment.documentBinding.get().podsList.adapter = DocumentRequirementAdapter(podsPods)
        }
        // The close-icon listener is attached after show(), and it dismisses the same dialog.
        fragment.customDialog?.show()
        fragment.documentBinding.get().iconView.setOnClickListener {
            fragment.customDialog?.dismiss()
        }
    }

    fun getCartViewModel(): CartViewModel? {
        return cartViewModel
    }

    fun getCurrentApplicationId(): String? {
        return currentApplicationId
    }

    fun getTravelerId(): String? {
        return travelerId
    }

    fun isPackageLoaded(): Boolean {
        return packageLoaded
    }

    fun getImportRequests(): List<ImportAppToTravelerRequest> {
        return importRequests
    }

    fun getProfilePodKeys(): List<String> {
        return profilePodKeys
    }

    fun getPendingIds(): ArrayList<String> {
        return pendingIds
    }

    fun getVisaApplyViewModel(): VisaApplyViewModel? {
        return visaApplyViewModel
    }

    /**
     * Builds the cost rows: the visa fee first, then each additional fee titled by localizing its
     * map key, in map iteration order. With no summary the list is empty, which clears the
     * adapter.
     */
    @SuppressLint("SetTextI18n")
    fun populateFeeList(context: Context) {
        val monetaryList = arrayListOf<VisaProduct.Price>()
        fragment.statusResponse?.summary?.let { summary ->
            summary.visaPrice?.visaPrice?.let {
                monetaryList.add(
                    VisaProduct.Price(
                        amount = it.toDouble(),
                        currency = summary.currency,
                        title = TraversalApp.getStringLocalization("visa_fee")
                    )
                )
            }
            summary.visaPrice?.additionalFee?.forEach {
                monetaryList.add(
                    VisaProduct.Price(
                        amount = it.value,
                        currency = summary.currency,
                        title = TraversalApp.getStringLocalization(it.key)
                    )
                )
            }
        }
        fragment.costDetailsAdapter.get().setItems(monetaryList)
    }

    fun updateTotalPriceDisplay() {
        // For a ZELLEPAY payment awaiting payment, the server's formatted total is shown instead
        // of a local computation.
        if (fragment.packageStatus == "waiting_payment" && fragment.payment?.method == "ZELLEPAY") {
            fragment.binding.get().tvPriceDisplay.text =
                fragment.statusResponse?.summary?.totalSpannableTotal
            return
        }
        // The unit price is multiplied by the row count and then passed to get2DigitsAfterDot:
        // 45.5 times 3 rows gives 136.5. A missing price counts as 0.0.
        val total = CommonHelper.get2DigitsAfterDot(
            (fragment.statusResponse?.visaPrice?.amount
                ?: 0.0).times(fragment.adapter.get().items.size)
        )
        // The currency comes from the status price, falling back to the package product's price,
        // and is blank when neither exists.
        fragment.binding.get().tvPriceDisplay.text =
            "${(fragment.statusResponse?.visaPrice ?: fragment.packageConfig?.visaProduct?.price)?.currency ?: ""} $total"
    }

    fun setCurrentApplicationId(currentApplicationId: String?) {
        this.currentApplicationId = currentApplicationId
    }

    fun setEmergencyContacts(emergencyContacts: List<EmergencyContact>?) {
        this.emergencyContacts = emergencyContacts
    }

    fun setMailingAddresses(mailingAddresses: List<MailingAddress>?) {
        this.mailingAddresses = mailingAddresses
    }

    fun setProfilePodKeys(profilePodKeys: MutableList<String>) {
        this.profilePodKeys = profilePodKeys
    }

    fun setPackageLoaded(packageLoaded: Boolean) {
        this.packageLoaded = packageLoaded
    }

    fun setTravelerId(travelerId: String?) {
        this.travelerId = travelerId
    }

    fun setVisaApplyViewModel(visaApplyViewModel: VisaApplyViewModel?) {
        this.visaApplyViewModel = visaApplyViewModel
    }

    /**
     * Writes a profile field into a pod that has no value yet, using the path in the second
     * segment of the profile string. That string must contain at least one ":", or get(1) throws.
     * A dotted two-level path either collects travel-history values or reads a nested field, and a
     * single-level path reads a field of obj directly. When the pod has options, the value must be
     * one of them.
     */
    fun applyProfileValue(pods: Pods, obj: Any) {
        val profileElements = pods.profile?.split(":")
        val expectedProcesses = profileElements?.get(1)?.split(".")
        if ((expectedProcesses?.size ?: 0) > 1) {
            val firstExpectedProfile = expectedProcesses?.get(0)
            val secondExpectedProfile = expectedProcesses?.get(1)
            // Travel history produces a list of values rather than a single one, and it returns
            // before the shared reset at the end.
            if (firstExpectedProfile == SpecialSecondElementInProfilePods.TRAVEL_HISTORY.value) {
                // Only a TravelerProfile has travel history; any other object returns with the pod
                // unchanged.
                if (obj is TravelerProfile) {
                    // The optional third segment has the form "dateField->6m": the field to
                    // compare, then ">" or another sign, an amount and a one-letter unit.
                    val beforeFilters =
                        (if (profileElements!!.size == 3) profileElements[2] else null)?.split("-")
                    // Sorting is stable, so the second sort by country keeps the exit-date order
                    // as its tie-breaker. The result is ordered by country, then exit date.
                    var validHistoryItems: List<TravelerProfile.TravelHistory>? =
                        obj.travelHistory?.sortedWith(TravelHistoryExitDateComparator())
                            ?.sortedWith(TravelHistoryCountryComparator())
                    if (beforeFilters != null && beforeFilters.size == 2) {
                        validHistoryItems?.let {
                            val newItems = arrayListOf<TravelerProfile.TravelHistory>()
                            for (item in it) {
                                val addBefore = beforeFilters[0]
                                val date = beforeFilters[1]
                                // A leading ">" keeps items dated before the shifted current date;
                                // any other first character keeps items dated after it. The amount
                                // between the first and last characters must be an integer, or
                                // toInt throws.
                                val isBefore = date.substring(0, 1) == ">"
                                val adjustUnit = date.substring(date.length - 1)
                                val amount = date.substring(1, date.length - 1)
                                // The reference date is rebuilt for every item, shifted by
                                // VisaHelper.addDate using the unit letter and amount.
                                val currentDate = DateTimeHelper.convertUtcToLocalTime(
                                    DateTimeHelper.getCurrentDateTimeUTC()
                                )
                                if (currentDate != null) {
                                    VisaHelper.addDate(
                                        currentDate,
                                        adjustUnit,
                                        amount.toInt(),
                                        false
                                    )
                                }
                                val dateToCompare = DateTimeHelper.convertUtcToLocalTime(
                                    CommonHelper.getFieldValueBaseOnSerializedName(
                                        item,
                                        addBefore
                                    ) as String?
                                )
                                // Both dates must be present; an item with a missing or
                                // unconvertible date field is skipped.
                                if (dateToCompare == null || currentDate == null) continue
                                val timeResult = dateToCompare!!.compareTo(currentDate!!)
                                // compareTo below 0 means the item's date is earlier than the
                                // reference date, so the sign test follows the direction chosen
                                // from the filter.
                                if (if (isBefore) timeResult < 0 else timeResult > 0) {
                                    newItems.add(item)
                                }
                            }
                            validHistoryItems = newItems
                        }
                    }
                    // When the filter removed every item, the pod is left untouched and the method
                    // returns.
                    if ((validHistoryItems?.size ?: 0) > 0) {
                        val values = arrayListOf<String>()
                        validHistoryItems?.let {
                            for (item in it) {
                                val value = (CommonHelper.getFieldValueBaseOnSerializedName(
                                    item,
                                    secondExpectedProfile ?: ""
                                ) as String)
                                // Duplicates are dropped while first-seen order is kept, so two
                                // trips to the same country yield that country once.
                                if (!values.contains(value)) values.add(value)
                            }
                        }
                        // A pod that already has a value keeps it; only an empty pod receives the
                        // list, and its display text and error are cleared.
                        if (values.isNotEmpty() && pods.value == null) {
                            pods.value = values
                            pods.valueDisplay = null
                            pods.error = null
                        }
                        return
                    }
                }
                return
            }
            // The two parts walk one level down: "passport.number" reads obj's "passport" field
            // and then that object's "number" field.
            val value = CommonHelper.getFieldValueBaseOnSerializedName(
                CommonHelper.getFieldValueBaseOnSerializedName(obj, firstExpectedProfile ?: ""),
                secondExpectedProfile ?: ""
            )
            // An existing pod value is never overwritten, and a missing profile value leaves the
            // pod alone.
            if (value == null || pods.value != null) {
                return
            }
            if (pods.options == null) {
                pods.value = value
            } else {
                val options = pods.options
                // A value that is not among the pod's options is rejected, which leaves the pod
                // null.
                if (options == null || options.contains(value as String)) {
                    pods.value = value
                } else {
                    pods.value = null
                }
            }
        } else {
            val value = CommonHelper.getFieldValueBaseOnSerializedName(obj, profileElements?.get(1) ?: "")
            if (value == null || pods.value != null) {
                return
            }
            if (pods.options == null) {
                pods.value = value
            } else {
                val options = pods.options
                if (options == null || options.contains(value as String)) {
                    pods.value = value
                } else {
                    pods.value = null
                }
            }
        }
        // Reached after either non-history path assigns the pod, so any stale display text and
        // error are cleared.
        pods.valueDisplay = null
        pods.error = null
    }

    /**
     * Orders by primaryAddress with false before true, treating a null primaryAddress on the first
     * address as equal to anything.
     */
    class MailingAddressPrimaryComparator : Comparator<MailingAddress> {
        override fun compare(p0: MailingAddress?, p1: MailingAddress?): Int {
            return p0?.primaryAddress?.compareTo(p1?.primaryAddress ?: false) ?: 0
        }
    }

    /**
     * Compares countries as strings; a null first country compares equal, and a null second
     * country counts as "".
     */
    class TravelHistoryCountryComparator : Comparator<TravelerProfile.TravelHistory> {
        override fun compare(p0: TravelerProfile.TravelHistory?, p1: TravelerProfile.TravelHistory?): Int {
            return p0?.country?.compareTo(p1?.country ?: "") ?: 0
        }
    }

    /**
     * Compares exit dates as plain strings, which matches date order only for year-first formats
     * such as ISO dates.
     */
    class TravelHistoryExitDateComparator : Comparator<TravelerProfile.TravelHistory> {
        override fun compare(p0: TravelerProfile.TravelHistory?, p1: TravelerProfile.TravelHistory?): Int {
            return p0?.exitDate?.compareTo(p1?.exitDate ?: "") ?: 0
        }
    }

    /**
     * Orders contacts by given name using plain string comparison; a null first name compares
     * equal to anything.
     */
    class EmergencyContactNameComparator : Comparator<EmergencyContact> {
        override fun compare(p0: EmergencyContact?, p1: EmergencyContact?): Int {
            return p0?.givenName?.compareTo(p1?.givenName ?: "") ?: 0
        }
    }
}
