/*
 * Runs the cart's delivery-info screen. It reads the draft cart from the arguments and seeds a
 * DeliveryCheckoutPresenter with the draft's shipment. It lists the saved mailing addresses, keeps
 * one selected, and sends address validation, address updates and cart shipment updates through
 * CartViewModel and ProfileViewModel. Each result observer shows loading and records a tag on
 * LOADING, and most of them act on a later result only while that tag still names their request.
 * On view creation it also loads the traveler profile, creating and saving one from the stored
 * account names when none exists, and back navigation compares a serialized snapshot of the
 * delivery info to warn about unsaved changes.
 */
package io.ralsavan.traversal.ui.cart.delivery2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.shipping.address.ShippingAddressAdapter
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.ItemSelectListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.databinding.DeliveryInfoBinding
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.AddressType
import io.ralsavan.traversal.model.AddressValidationResponse
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateCartShipmentsRequest
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse
import io.ralsavan.traversal.model.apiresponse.AddressesBook
import io.ralsavan.traversal.model.apiresponse.CartInfoResponse
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.apiresponse.GetDraftItemsResponse
import io.ralsavan.traversal.model.apiresponse.GetShippingServicesResponse
import io.ralsavan.traversal.model.apiresponse.UpdateCartShipmentsResponse
import io.ralsavan.traversal.model.eventbus.AddressInCartUpdated
import io.ralsavan.traversal.model.eventbus.RefreshList
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnBackPressedHandler, so the hardware back key and the toolbar arrow both go through
 * onBackPressed, which consumes every press.
 */
class DeliveryInfoFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Set to true by both the save and the leave actions of the unsaved-changes dialog in
     * onBackPressed.
     */
    var skipChangeCheck = false
    private var travelerProfile: TravelerProfile? = null

    lateinit var adapter: AutoClearedValue<ShippingAddressAdapter>
    /**
     * Copied from the draft's receiveMethod in readArguments. The email and in_person names make a
     * shipping address optional for submit and hide the address section in bindContactPhoneField.
     */
    var receiveMethod: String? = null
        private set
    var draftItemsResponse: GetDraftItemsResponse? = null
        private set
    lateinit var rvAdapterShipping: ShippingAddressAdapter
    /**
     * Address highlighted in the list. updateAddressList repoints it at the matching object of the
     * latest list, or sets it to null when no row matches.
     */
    var selectedAddress: MailingAddress? = null
    /**
     * Latest address book, with primary addresses first. It is replaced on each successful
     * addresses fetch.
     */
    var addresses: List<MailingAddress> = ArrayList()
    var packageId = ""
        private set

    /**
     * Serialized delivery info taken by snapshotOriginalInfo. onBackPressed compares against it to
     * detect edits, and restores from it with Gson when the user leaves.
     */
    var savedSnapshot: String? = null
        private set

    /**
     * Created in onCreateView. Every observer, list listener and text watcher here calls into it,
     * so none of them may run before onCreateView assigns it.
     */
    lateinit var handler: DeliveryCheckoutPresenter
    lateinit var binding: AutoClearedValue<DeliveryInfoBinding>

    /**
     * The same component is passed to the layout inflation and to the address adapter, so both use
     * the same binding adapters.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Scoped to this fragment by viewModels(), so its LiveData can outlive a recreated view and
     * replay an old result to new observers; the tag checks in the handlers filter those.
     */
    val cartViewModel: CartViewModel by viewModels()

    val profileViewModel: ProfileViewModel by viewModels()

    companion object {
        var tag = "MainShippingInfoV2Fragment"
            private set
    }

    /**
     * Rebuilt on every setupEditTextWatchers call from the four input fields of the current
     * binding.
     */
    private var textFields: ArrayList<TextView> = arrayListOf()

    /**
     * Last step of the profile chain. On success it applies travelerProfile, which was set earlier
     * by the get or add handler, to the presenter.
     */
    private fun handleSetTravelerProfileResponse(result: Resource<ResponseBody?>) {
        when (result.status) {
            Status.LOADING -> {
                showLoading()
                setCurrentTag("setMyTravelerProfileResponse")
                setLoading(true)
            }
            Status.ERROR, Status.NOTFOUND -> {
                // The tag must still match, so a result that arrives after another request has
                // replaced the tag is ignored.
                if (isAlive() && currentTag() == "setMyTravelerProfileResponse") {
                    hideLoading()
                    setLoading(false)
                    showError(result.code, result.message)
                }
            }
            Status.SUCCESS -> {
                if (isAlive() && currentTag() == "setMyTravelerProfileResponse") {
                    hideLoading()
                    setLoading(false)
                    handler.applyTravelerProfile(requireContext(), travelerProfile)
                }
            }
        }
    }

    /**
     * Handles the creation step, used only when the user has no profile. On success it keeps the
     * created profile and asks to save it as this user's traveler profile; that result goes to
     * handleSetTravelerProfileResponse. Hiding the loading indicator is left to that handler.
     */
    private fun handleAddTravelerProfileResponse(result: Resource<AddTravelerProfileResponse?>) {
        when (result.status) {
            Status.LOADING -> {
                showLoading()
                setCurrentTag("addTravelerProfileResponse")
                setLoading(true)
            }
            Status.ERROR, Status.NOTFOUND -> {
                if (isAlive() && currentTag() == "addTravelerProfileResponse") {
                    hideLoading()
                    setLoading(false)
                    showError(result.code, result.message)
                }
            }
            Status.SUCCESS -> {
                if (isAlive() && currentTag() == "addTravelerProfileResponse") {
                    setLoading(false)
                    val addResponse = result.data
                    // With a null response or a response without a profile, nothing more is
                    // requested.
                    if (addResponse != null) {
                        val profile = addResponse.profile
                        if (profile != null) {
                            travelerProfile = profile
                            profileViewModel.setSaveMyTravelerProfileRequest(
                                RequestWithToken(requireContext(), profile)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * First step of the profile chain, started by setMyTravelerProfileRequest at the end of
     * observeViewModels.
     */
    private fun handleGetTravelerProfilesResponse(result: Resource<DataResponse<MutableList<TravelerProfile?>?>?>) {
        when (result.status) {
            Status.LOADING -> {
                showLoading()
                setCurrentTag("getMyTravelerResponse")
                setLoading(true)
            }
            Status.ERROR, Status.NOTFOUND -> {
                if (isAlive() && currentTag() == "getMyTravelerResponse") {
                    hideLoading()
                    setLoading(false)
                    showError(result.code, result.message)
                }
            }
            Status.SUCCESS -> {
                if (isAlive() && currentTag() == "getMyTravelerResponse") {
                    setLoading(false)
                    // Only index 0 is used. For example, when two profiles come back, the first is
                    // applied and the second is ignored.
                    if (result.data?.data != null && result.data!!.data?.isNotEmpty() == true) {
                        hideLoading()
                        val data = result.data!!.data
                        travelerProfile = data?.get(0)
                        handler.applyTravelerProfile(requireContext(), travelerProfile)
                        return
                    }
                    // Create if has no data
                    val savedAccountInfo: AccountInformation =
                        SharedPreferenceHelper.getSaveAccountInformation(context)
                    // With a missing or empty list, a profile is built from the surname and given
                    // name stored locally and sent for creation. Its result reaches
                    // handleAddTravelerProfileResponse.
                    val newProfile = TravelerProfile(
                        surname = savedAccountInfo.surname,
                        givenName = savedAccountInfo.givenName
                    )
                    profileViewModel.setAddTravelerProfileRequest(
                        RequestWithToken(requireContext(), newProfile)
                    )
                }
            }
        }
    }

    /**
     * Gives the presenter these same view model instances, so requests it issues land in the
     * observers registered here. It then subscribes to every result and starts the profile load.
     * Each observe is preceded by removeObservers for the view lifecycle owner, so a repeated call
     * for the same view does not stack duplicate observers.
     */
    private fun observeViewModels() {
        handler.cartViewModel = cartViewModel
        handler.profileViewModel = profileViewModel

        cartViewModel.updateCartShipmentsResult.removeObservers(this.viewLifecycleOwner)
        cartViewModel.updateCartShipmentsResult.observe(
            this.viewLifecycleOwner,
            Observer { result: Resource<DataResponse<UpdateCartShipmentsResponse?>>? ->
                if (result == null) return@Observer
                when (result.status) {
                    Status.LOADING -> {
                        setLoading(true)
                        setCurrentTag("updateCartShipmentsResponse")
                        showLoading()
                    }
                    // Unlike the other results, ERROR and NOTFOUND here are shown whatever the
                    // current tag is, and the tag is cleared.
                    Status.ERROR -> {
                        if (isAlive()) {
                            setLoading(false)
                            setCurrentTag("")
                            hideLoading()
                            showError(result.code, result.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isAlive() && currentTag() == "updateCartShipmentsResponse") {
                            setLoading(false)
                            setCurrentTag("")
                            hideLoading()
                            // Posting AddressInCartUpdated before popping lets subscribers refresh
                            // the cart. The leave path of onBackPressed also finishes here after
                            // it resends the reverted shipment.
                            EventBus.getDefault().post(AddressInCartUpdated())
                            navigator().popTop()
                        }
                    }
                    Status.NOTFOUND -> {
                        if (isAlive()) {
                            setLoading(false)
                            setCurrentTag("")
                            hideLoading()
                            showError(result.code, result.message)
                        }
                    }
                }
            })

        profileViewModel.addressesResult.removeObservers(this.viewLifecycleOwner)
        profileViewModel.addressesResult.observe(
            this.viewLifecycleOwner,
            Observer { result: Resource<AddressesBook?>? ->
                if (result == null) return@Observer
                when (result.status) {
                    Status.LOADING -> {
                        setCurrentTag("getAddressesResponse")
                        showLoading()
                        setLoading(true)
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isAlive() && currentTag() == "getAddressesResponse") {
                            hideLoading()
                            setLoading(false)
                            setCurrentTag("")
                            showError(result.code, result.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isAlive() && currentTag() == "getAddressesResponse") {
                            hideLoading()
                            setCurrentTag("")
                            setLoading(false)
                            val resultSuccess: AddressesBook? = result.data
                            // A descending sort on a nullable Boolean puts true first, then false,
                            // then null. The sort is stable, so the server order is kept within
                            // each group.
                            addresses = resultSuccess?.data?.sortedByDescending { it.primaryAddress }
                                ?: arrayListOf()

                            // Runs only after the list and the tag state are updated, because
                            // updateAddressList reads addresses and the presenter's current
                            // shipping address.
                            updateAddressList()
                        }
                    }
                }
            }
        )
        profileViewModel.updateAddressResult.removeObservers(this.viewLifecycleOwner)
        profileViewModel.updateAddressResult.observe(
            this.viewLifecycleOwner,
            Observer { result: Resource<DataResponse<MailingAddress>?>? ->
                if (result == null) return@Observer
                when (result.status) {
                    Status.LOADING -> {
                        setCurrentTag("updateAddressResponse")
                        showLoading()
                        setLoading(true)
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isAlive() && currentTag() == "updateAddressResponse") {
                            hideLoading()
                            setLoading(false)
                            setCurrentTag("")
                            showError(result.code, result.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isAlive() && currentTag() == "updateAddressResponse") {
                            hideLoading()
                            setLoading(false)
                            setCurrentTag("")
                            // Update it to deliveryInfo
                            handler.deliveryInfo?.shippingAddress = result.data?.data
                            // The address returned by the server replaces the presenter's shipping
                            // address before shipments are submitted, so the submission carries
                            // the server's version.
                            handler.submitShipments(requireContext())
                        }
                    }
                }
            })

        cartViewModel.addressValidationResult.removeObservers(this.viewLifecycleOwner)
        cartViewModel.addressValidationResult.observe(
            this.viewLifecycleOwner,
            Observer { result: Resource<AddressValidationResponse>? ->
                if (result == null) return@Observer
                when (result.status) {
                    Status.LOADING -> {
                        setCurrentTag("validateAddressResponse")
                        showLoading()
                        setLoading(true)
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isAlive() && currentTag() == "validateAddressResponse") {
                            hideLoading()
                            setLoading(false)
                            setCurrentTag("")
                            showError(result.code, result.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isAlive() && currentTag() == "validateAddressResponse") {
                            hideLoading()
                            setLoading(false)
                            setCurrentTag("")
                            // Only the first validation entry is examined. A missing or empty list
                            // gives null, which falls into the error branch, where neither code
                            // matches and nothing happens after loading is hidden.
                            val validationResult = result.data?.data?.getOrNull(0)
                            if (validationResult?.error != null || validationResult?.addressInfo == null) {
                                when {
                                    // Codes are compared ignoring case. INVALID_ADDRESS shows the
                                    // localized text keyed by that code and stops.
                                    // CANT_VALIDATE_ADDRESS submits the shipments without
                                    // validation. Any other code, or a missing addressInfo with no
                                    // error, does nothing further.
                                    validationResult?.error?.errorCode.equals(
                                        Constants.INVALID_ADDRESS,
                                        true
                                    ) -> {
                                        DialogHelper.displaySimpleMessage(
                                            requireContext(),
                                            localizedString(validationResult?.error?.errorCode ?: "")
                                        )
                                    }

                                    validationResult?.error?.errorCode.equals(
                                        Constants.CANT_VALIDATE_ADDRESS,
                                        true
                                    ) -> {
                                        handler.submitShipments(requireContext())
                                    }
                                }
                            } else {
                                // A result with addressInfo and no error goes to the presenter,
                                // which decides what follows the validated address.
                                validationResult?.let { res ->
                                    handler.onAddressValidated(
                                        requireContext(),
                                        res
                                    )
                                }
                            }
                        }
                    }
                }
            })

        // Profile observers are detached first so that re-observing cannot register a handler
        // twice for this view.
        removeProfileObservers()
        observeProfileResponses()

        // Starts the chain: fetch profiles, create one if the list is empty, save it as the user's
        // profile, then apply it to the presenter.
        profileViewModel.setMyTravelerProfileRequest(RequestWithToken(requireContext()))
    }

    /**
     * Hands the presenter this fragment and the auto-cleared binding. It must run after both the
     * binding and handler exist, as the order in onCreateView ensures.
     */
    fun bindPresenter() {
        handler.fragment = this
        handler.binding = binding
    }

    /**
     * Fills labels from localized keys. The surname texts go to visaInput, the given-name texts to
     * emailInput, the contact email to givenNameInput and the phone texts to surnameInput;
     * givenNameInput is marked required.
     */
    fun bindTexts() {
        binding.get().submitButton.text = localizedString("done")
        binding.get().titleText.text = localizedString("shipping_info_title")
        binding.get().visaInput.setErrorText(localizedString("surname"))
        binding.get().visaInput.hint = localizedString("surname_holder")
        binding.get().emailInput.setErrorText(localizedString("given_name"))
        binding.get().emailInput.hint = localizedString("givename_holder")
        binding.get().givenNameInput.setHint(localizedString("contact_email"))
        binding.get().givenNameInput.setRequired(true)
        binding.get().surnameInput.instructionText.instructionItem = (
            Pair(
                R.drawable.ic_information_gray,
                localizedString("phone_instruction")
            )
        )
        binding.get().surnameInput.setPlaceholder(localizedString("phone"))
        binding.get().headerText.text = localizedString("shipping_address")
        binding.get().footerText.text = localizedString("new_address")
        binding.get().emailInput.hint = localizedString("givename_holder")
        binding.get().visaInput.hint = localizedString("surname_holder")
        binding.get().visaInput.instructionView.instructionItem = (
            Pair(
                R.drawable.ic_information_gray,
                localizedString("surname_description")
            )
        )
        binding.get().emailInput.instructionView.instructionItem = (
            Pair(
                R.drawable.ic_information_gray,
                localizedString("given_name_description")
            )
        )
    }

    /**
     * The toolbar lives inside the divider view. Its arrow calls onBackPressed, so leaving through
     * the toolbar also gets the unsaved-changes check.
     */
    fun setupToolbar() {
        val toolbar: Toolbar = binding.get().divider.findViewById(R.id.toolbar)
        setToolbar(toolbar, localizedString("delivery_info"), R.drawable.ic_arrow_left) {
            onBackPressed()
        }
    }

    /**
     * Routes the three profile results to their handlers. removeProfileObservers is expected to
     * run first, as observeViewModels does.
     */
    fun observeProfileResponses() {
        profileViewModel.myTravelerProfileResult.observe(
            viewLifecycleOwner,
            Observer { response ->
                handleGetTravelerProfilesResponse(response)
            })

        profileViewModel.addTravelerProfileResult.observe(
            viewLifecycleOwner,
            Observer { response ->
                handleAddTravelerProfileResponse(response)
            })

        profileViewModel.saveMyTravelerProfileResult.observe(
            viewLifecycleOwner,
            Observer { response ->
                handleSetTravelerProfileResponse(response)
            })
    }

    /**
     * When there are no arguments, packageId stays empty and draftItemsResponse and receiveMethod
     * stay null, so the presenter starts with null delivery info.
     */
    override fun readArguments() {
        arguments?.let {
            packageId =
                it.getString("packageId", "")
            draftItemsResponse =
                org.parceler.Parcels.unwrap<GetDraftItemsResponse>(it.getParcelable("info"))
            val shippingServices =
                org.parceler.Parcels.unwrap<GetShippingServicesResponse>(it.getParcelable("service"))
            receiveMethod = draftItemsResponse?.receiveMethod
        }
    }

    /**
     * Also removes updateTravelerProfileResult observers, which observeProfileResponses does not
     * reattach.
     */
    fun removeProfileObservers() {
        profileViewModel.updateTravelerProfileResult.removeObservers(viewLifecycleOwner)
        profileViewModel.myTravelerProfileResult.removeObservers(viewLifecycleOwner)
        profileViewModel.addTravelerProfileResult.removeObservers(viewLifecycleOwner)
        profileViewModel.saveMyTravelerProfileResult.removeObservers(viewLifecycleOwner)
    }

    /**
     * Starts a new EditTextFilledListener over the four current input fields and checks them at
     * once, so the submit button state is correct right after each call.
     */
    fun setupEditTextWatchers() {
        textFields = arrayListOf()
        textFields.apply {
            add(binding.get().emailInput.inputField)
            add(binding.get().visaInput.inputField)
            add(binding.get().givenNameInput.inputField)
            add(binding.get().surnameInput.inputField)
        }
        EditTextFilledListener.newInstance(textFields, object : EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                // Submit needs the presenter's canCheckout plus either an email or in_person
                // receive method or a selected address with non-blank text. For example, with
                // canCheckout true, a null receiveMethod and a selected address whose address text
                // is blank, the button stays disabled.
                binding.get().submitButton.isEnabled =
                    handler.canCheckout() && (receiveMethod == ReceivedMethod.email.name ||
                            receiveMethod == ReceivedMethod.in_person.name ||
                            (!selectedAddress?.address.isNullOrBlank()))
            }
        }).startListener().checkFilled()
    }

    /**
     * isNotDoubleClick filters out rapid repeat presses. Each press is consumed, even one that the
     * guard filters out.
     */
    override fun onBackPressed(): Boolean {
        if (handler.isNotDoubleClick()) {
            // Serialized the same way as in snapshotOriginalInfo, so unchanged content gives equal
            // strings. The comparison ignores case, so a change in letter case alone does not
            // count as an edit.
            val compareStr = StringHelper.exposeModelToString(
                handler.deliveryInfo?.copy(
                    shippingAddress = handler.deliveryInfo?.shippingAddress?.copy()
                )
            )
            // Display exit without saving confirmation
            if (!compareStr.equals(savedSnapshot, ignoreCase = true)) {
                // The first callback is the save action and the trailing one is the leave action.
                // On leave, the snapshot is restored.
                DialogHelper.displayConfirmDialog(
                    context, null,
                    localizedString("save_your_changes"),
                    localizedString("save"),
                    localizedString("leave"),
                    localizedString("cancel"),
                    { _: DialogInterface?, _: Int ->
                        skipChangeCheck = true
                        // Save validates and submits through the presenter. Leaving the screen
                        // then depends on the presenter's submit path.
                        handler.validateAndSubmit(requireContext())
                    }
                ) { _: DialogInterface?, _: Int ->
                    skipChangeCheck = true
                    // Revert the state
                    handler.deliveryInfo =
                        com.google.gson.Gson().fromJson(
                            savedSnapshot,
                            ApplyVisaDeliveryInfo::class.java
                        )
                    // Save the address if it is selected.
                    if (handler.deliveryInfo != null) {
                        // The restored shipment is resent to the cart as a single-item update. The
                        // cart id, item id (0 when missing), product type and service id come from
                        // the draft. The observer on updateCartShipmentsResult pops the screen on
                        // success.
                        handler.deliveryInfo?.let { shipment ->
                            cartViewModel.setUpdateCartShipmentsRequest(
                                RequestWithToken(
                                    requireContext(),
                                    listOf(
                                        UpdateCartShipmentsRequest(
                                            draftItemsResponse?.currentCart?.item?.cartId.toString(),
                                            CartInfoResponse.CartItemData(
                                                draftItemsResponse?.currentCart?.item?.id ?: 0,
                                                null,
                                                null,
                                                draftItemsResponse?.productType ?: "",
                                                draftItemsResponse?.serviceId.toString()
                                            ),
                                            shipment
                                        )
                                    )
                                )
                            )
                        }
                    } else {
                        /** Update No Delivery Selected  */
                        EventBus.getDefault().post(AddressInCartUpdated())
                        // A null restored shipment sends no request; the cart is told to refresh
                        // and the screen closes.
                        navigator().popTop()
                    }
                }
            } else {
                // When nothing changed, the cart is told to refresh and the screen closes without
                // sending a request.
                EventBus.getDefault().post(AddressInCartUpdated())
                navigator().popTop()
            }
        }
        // Returning true tells the caller that the back press was handled here.
        return true
    }

    /**
     * Subscriber for a newly added address. The 200 ms delay runs on the main looper, and the
     * posted runnable is not tied to the lifecycle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addedAddress(event: MailingAddress) {
        Handler(Looper.getMainLooper()).postDelayed({
            handleAddressAdded(event)
        }, 200L)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addedAddress(event: RefreshList) {
        Handler(Looper.getMainLooper()).postDelayed({
            fetchProfileDetails()
        }, 200L)
    }

    /**
     * A row click selects that address in the presenter, and the select callback asks the
     * presenter to save the address using the row view's context.
     */
    fun initAdapter() {
        rvAdapterShipping = ShippingAddressAdapter(
            true,
            bindingComponent,
            ItemClickListener<MailingAddress> { _, address, _ ->
                handler.onAddressSelected(address)
            },
            ItemSelectListener<MailingAddress> { v, address, _ ->
                handler.saveNewAddress(v.context, address)
            },
            false,
            false,
            false
        )
    }


    /**
     * Requests the address book for SingletonItem.profileId after 100 ms. When the fragment is no
     * longer attached and has no context, the runnable returns without requesting.
     */
    fun fetchProfileDetails() {
        Handler(Looper.getMainLooper()).postDelayed({
            val ctx = context ?: return@postDelayed
            profileViewModel.setAddressesRequest(
                RequestWithToken(
                    ctx, ProfileDetails(
                        "",
                        SingletonItem.profileId
                    )
                )
            )
        }, 100L)
    }

    /**
     * Builds the baseline that onBackPressed compares with. The address is copied into the
     * snapshot so that it has the same shape as the compared value.
     */
    fun snapshotOriginalInfo() {
        val snapshotCopy = handler.deliveryInfo?.copy(
            shippingAddress = handler.deliveryInfo?.shippingAddress?.copy()
        )
        savedSnapshot = StringHelper.exposeModelToString(snapshotCopy)
    }

    /**
     * Runs after onCreateView, so the binding that holds the toolbar already exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears menu items added by others, so this screen shows only its toolbar.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The order matters: arguments are read before the presenter is seeded, the presenter exists
     * before bindPresenter and the observers, and the adapter is set before any address result
     * arrives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<DeliveryInfoBinding>(
            inflater, R.layout.cart_delivery_info_fragment, container, false, bindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)

        // Must precede the presenter's creation, because the draft's shipment becomes the
        // presenter's delivery info.
        readArguments() // Read the data
        bindTexts() // Bind the text

        handler = DeliveryCheckoutPresenter(navigator())
        // Null when no draft was passed. Several later steps then skip their work through safe
        // calls.
        handler.deliveryInfo = draftItemsResponse?.shipment

        binding.get().setViewModel(handler)
        bindPresenter()

        // Registering here is early enough: view-lifecycle observers receive values only once the
        // view is started, which happens after this method returns and after the adapter below is
        // set.
        observeViewModels()

        initAdapter()

        binding.get().recyclerView.adapter = rvAdapterShipping
        // updateAddressList reaches the adapter only through this wrapper.
        adapter = AutoClearedValue(this, rvAdapterShipping)

        return dataBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects with an exception.
     * Events are delivered only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering before super.onStop stops event delivery while the fragment is stopped.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Clearing the selection for a new primary address makes updateAddressList select the primary
     * address in the refreshed list, not the old choice.
     */
    fun handleAddressAdded(address: MailingAddress) {
        // reset the selected address if new address is the primary
        if (address.primaryAddress == true) selectedAddress = null

        // Fetch again to refresh the addresses.
        fetchProfileDetails()
    }

    /**
     * Shows the latest addresses and keeps one selected, preferring the current selection and
     * otherwise the primary address. The selection is mirrored into the presenter's shipping
     * address, and the text watchers are rebuilt at the end so the submit button reflects it.
     */
    fun updateAddressList() {
        adapter.get().setItems(if (addresses.isNotEmpty()) addresses else ArrayList())

        // With no selection yet, the presenter's existing shipping address is adopted, unless
        // isNullShippingAddress reports it as empty.
        if (selectedAddress == null && handler.deliveryInfo?.shippingAddress != null && handler.deliveryInfo?.shippingAddress?.isNullShippingAddress() == false) {
            selectedAddress = handler.deliveryInfo?.shippingAddress
        }

        // Check if the item has changed
        if (selectedAddress != null) {
            // Worked example: with a list of A (id 1, primary) and B (id 2) and a selected address
            // with id 2, only B matches, so preSelected becomes 1.
            var preSelected = -1
            addresses.forEachIndexed { i, mailingAddress ->
                val idDiffers = mailingAddress.id != selectedAddress?.id
                // For rows of type RESIDENCE, the company name is dropped before comparing, and
                // primaryAddress is set to false on both sides. A residence row that differs from
                // the selection only by company name or primary flag therefore still matches.
                val contentDiffers =
                    StringHelper.exposeModelToString(
                        mailingAddress.copy(
                            _companyName = if (mailingAddress.type == AddressType.RESIDENCE) null else mailingAddress._companyName,
                            primaryAddress = false
                        )
                    ) != StringHelper.exposeModelToString(
                        selectedAddress?.copy(
                            primaryAddress = false
                        )
                    )

                // An address matches when its id equals the selected one or its content does
                // (idDiffers and contentDiffers both true means different). The loop does not stop at a match, so the
                // last matching row wins and its object replaces selectedAddress and the shipping
                // address.
                if (!(idDiffers && contentDiffers)) {
                    selectedAddress = mailingAddress
                    handler.deliveryInfo?.shippingAddress = mailingAddress
                    preSelected = i
                }
            }

            // The previous position is read before it is replaced, so that both the old and the
            // new row are redrawn.
            val lastPosition = adapter.get().selectedPosition
            adapter.get().setSelectedPosition(preSelected)

            // When no row matched, the selection, the presenter's shipping address and the
            // recipient name are all cleared.
            if (preSelected == -1) {
                selectedAddress = null
                handler.deliveryInfo?.shippingAddress = null
                handler.deliveryInfo?.recipientName = null
            }

            // With no match, preSelected is still -1 when it is passed to notifyItemChanged.
            adapter.get().notifyItemChanged(lastPosition)
            adapter.get().notifyItemChanged(preSelected)
        } else {
            // Select the primary address
            var selected = -1
            // If several rows are primary, the last one wins. If none is, the position stays -1
            // and nothing is selected.
            addresses.forEachIndexed { i, mailingAddress ->
                if (mailingAddress.primaryAddress == true) {
                    selectedAddress = mailingAddress
                    handler.deliveryInfo?.shippingAddress = selectedAddress
                    selected = i
                }
            }

            adapter.get().setSelectedPosition(selected)
            adapter.get().notifyItemChanged(selected)
        }
        // update the address list
        adapter.get().notifyDataSetChanged()
        // update text watcher
        setupEditTextWatchers()
    }

    /**
     * Wires the phone input, the email keyboard and the receive-method header, then pushes the
     * presenter's delivery info into the binding and rebuilds the text watchers.
     */
    fun bindContactPhoneField() {
        binding.get().surnameInput.countryCodeInput.registerCarrierNumberEditText(binding.get().surnameInput.inputField)
        // With no saved phone on the draft shipment, the country selector shows the localized
        // "select" label.
        if (draftItemsResponse?.shipment?.shippingContact?.phone.isNullOrBlank()) {
            binding.get().surnameInput.countryCodeInput.textView_selectedCountry.text =
                TraversalApp.localizedString("select")
        }
        binding.get().surnameInput.countryCodeInput.overrideClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Let's hide keyboard first
                    view.clearFocus()
                    // The keyboard is hidden before the country dialog opens, so it does not cover
                    // the dialog.
                    val inputMethodManager =
                        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                    // When initial scroll is enabled, the dialog opens at the currently selected
                    // country code.
                    if (binding.get().surnameInput.countryCodeInput.isDialogInitialScrollToSelectionEnabled) {
                        binding.get().surnameInput.countryCodeInput.launchCountrySelectionDialog(
                            binding.get().surnameInput.countryCodeInput.selectedCountryNameCode
                        )
                    } else {
                        binding.get().surnameInput.countryCodeInput.launchCountrySelectionDialog()
                    }
                }
            })

        (if (handler.deliveryInfo != null) handler.deliveryInfo?.shippingContact?.phone else null)?.let {
            // The saved phone is set as a full number, from which the picker takes both the
            // country and the local part.
            binding.get().surnameInput.countryCodeInput.setFullNumber(
                it.toString()
            )
        }

        // givenNameInput holds the contact email in this layout, so it gets an email keyboard.
        binding.get().givenNameInput.inputField.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // Adjust the header
        if (receiveMethod == ReceivedMethod.email.name || receiveMethod == ReceivedMethod.in_person.name) {
            // For email or in_person receipt, no address is needed, so the address content and the
            // root container are hidden and the title changes to contact info.
            binding.get().titleText.text = localizedString("contact_info_title")
            binding.get().contentLayout.visibility = View.GONE
            binding.get().rootContainer.visibility = View.GONE
        }

        // Set the delivery information to UI
        binding.get().setDeliveryInfo(handler.deliveryInfo)

        // Update values
        binding.get().executePendingBindings()

        // Runs after executePendingBindings, so the filled-field check sees the bound values and
        // not the empty fields.
        setupEditTextWatchers()
    }
}
