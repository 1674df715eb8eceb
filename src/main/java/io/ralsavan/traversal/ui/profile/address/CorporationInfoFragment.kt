/*
 * Shows and edits a corporation's profile: the company name, phone, address, a manager and an HR
 * contact, plus department, cost center and corporate code. onCreate unwraps the CorporationInfo
 * argument and fills in empty nested objects. onCreateView inflates the binding and creates a
 * CorporationProfileFragment presenter that shares the same info object, binding wrapper and
 * navigator. onActivityCreated then subscribes to the ProfileViewModel results. It either binds
 * the form at once or first fetches agency data. The Done menu item and the back dialog call
 * presenter.submit, and a successful update closes the screen.
 */
package io.ralsavan.traversal.ui.profile.address

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CorporationInfoBinding
import io.ralsavan.traversal.model.CorpAddress
import io.ralsavan.traversal.model.CorporationInfo
import io.ralsavan.traversal.model.UserType
import io.ralsavan.traversal.model.apirequest.GetUserInfoRequest
import io.ralsavan.traversal.model.apiresponse.GetAgencyInfoResponse
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.profile.overview.OtherTravelerOverviewFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels
import java.util.Locale

/**
 * Implements OnBackPressedHandler so the system back key and the toolbar arrow both go through
 * onBackPressed2 and its unsaved-changes check.
 */
class CorporationInfoFragment :
    BaseFragment(),
    OnBackPressedHandler {


    /**
     * Null until onCreateView runs; a new presenter is built each time the view is created.
     */
    var presenter: CorporationProfileFragment? = null
        private set
    /**
     * Stays null when the fragment has no arguments; otherwise it is never null after onCreate,
     * and its manager, hrContact and corporationAddress are always set.
     */
    private var corporationInfo: CorporationInfo? = null
    /**
     * Serialized snapshot of corporationInfo, taken after the empty nested objects are added; only
     * set when arguments exist.
     */
    var modelString: String? = null
        private set


    /**
     * Assigned in onCreateView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AutoClearedValue<CorporationInfoBinding>
    /**
     * Built when the fragment is constructed and passed to every inflate so the layout's binding
     * adapters get this fragment.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val viewModel: ProfileViewModel by viewModels()

    /**
     * Must run after onCreateView, because it uses presenter, binding and viewLifecycleOwner.
     */
    fun observeViewModel() {

        // The presenter gets this same view model instance, so whatever it triggers shows up in
        // the LiveData observed below.
        presenter?.profileViewModel = viewModel

        // Removing this owner's observers before observing again keeps a repeated call from
        // attaching a second handler, which would handle each result twice.
        viewModel.updateProfileCorpInfoResult.removeObservers(viewLifecycleOwner)
        viewModel.updateProfileCorpInfoResult.observe(viewLifecycleOwner, Observer { response ->
            handleCorpInfoResponse(response)
        })

        viewModel.agencyInfoResult.removeObservers(viewLifecycleOwner)
        viewModel.agencyInfoResult.observe(viewLifecycleOwner, Observer { response ->
            handleAgencyInfoResponse(response)
        })

        // Corporation users without any saved company data load it from the agency info first
        if (SharedPreferenceHelper.getSaveAccountInformation(requireContext()).userTypes?.contains(
                UserType.CORPORATION.name.lowercase(Locale.ROOT)
            ) == true && corporationInfo?.corporationName.isNullOrBlank() && corporationInfo?.phone.isNullOrBlank() &&
            corporationInfo?.corporationAddress?.isNullShippingAddress == true
        ) {
            // Agency info is fetched only for corporation accounts where the name, the phone and
            // the address are all empty. In that case bindCorpInfo is not called here. It runs
            // from handleAgencyInfoResponse on SUCCESS, NOT_FOUND or ERROR.
            viewModel.setAgencyInfoRequest(GetUserInfoRequest(requireContext()))
        } else {
            // Example: with no arguments corporationInfo is null, so the address check yields null
            // rather than true and the form binds directly.
            bindCorpInfo()
        }
    }

    /**
     * Wires the three phone pickers, pushes stored numbers into them and sets the instructions,
     * the required flag and presenter.loading. Runs once per observeViewModel, either directly or
     * after the agency fetch ends.
     */
    fun bindCorpInfo() {

        // stateInput and streetInput hold the HR and manager emails (see setLabels), so they get
        // an email keyboard.
        binding.get()?.stateInput?.inputField?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.get()?.streetInput?.inputField?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // statusInput is the corporation phone. Registering its text field lets the country code
        // picker combine its prefix with the typed number.
        binding.get()?.statusInput?.countryCodeInput?.registerCarrierNumberEditText(binding.get()?.statusInput?.inputField)
        // Focus is cleared and the keyboard hidden before the country dialog opens. The dialog
        // scrolls to the current country only when that option is enabled.
        binding.get()?.statusInput?.countryCodeInput?.overrideClickListener {
            it.clearFocus()
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
            binding.get()?.statusInput?.countryCodeInput?.run {
                if (isDialogInitialScrollToSelectionEnabled()) {
                    launchCountrySelectionDialog(selectedCountryNameCode)
                } else launchCountrySelectionDialog()
            }
        }
        // Manager phone
        binding.get()?.regionInput?.countryCodeInput?.registerCarrierNumberEditText(binding.get()?.regionInput?.inputField)
        binding.get()?.regionInput?.countryCodeInput?.overrideClickListener {
            it.clearFocus()
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
            binding.get()?.regionInput?.countryCodeInput?.run {
                if (isDialogInitialScrollToSelectionEnabled()) {
                    launchCountrySelectionDialog(selectedCountryNameCode)
                } else launchCountrySelectionDialog()
            }
        }
        //HR Phone
        binding.get()?.cityInput?.countryCodeInput?.registerCarrierNumberEditText(binding.get()?.cityInput?.inputField)
        binding.get()?.cityInput?.countryCodeInput?.overrideClickListener {
            it.clearFocus()
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
            binding.get()?.cityInput?.countryCodeInput?.run {
                if (isDialogInitialScrollToSelectionEnabled()) {
                    launchCountrySelectionDialog(selectedCountryNameCode)
                } else launchCountrySelectionDialog()
            }
        }

        // Only non-null numbers are pushed into the pickers; a null phone leaves the picker as
        // setLabels left it.
        corporationInfo?.phone?.let {
            binding.get()?.statusInput?.countryCodeInput?.fullNumber = it
        }
        corporationInfo?.manager?.phone?.let {
            binding.get()?.regionInput?.countryCodeInput?.fullNumber = it
        }
        corporationInfo?.hrContact?.phone?.let {
            binding.get()?.cityInput?.countryCodeInput?.fullNumber = it
        }

        // Reads presenter.loading before it is recomputed further down in this method, so it sees
        // the value from before this call.
        if (presenter?.loading == false) {
            binding.get()?.statusInput?.instructionText
                ?.instructionItem = Pair(R.drawable.ic_information_gray, translate("phone_instruction"))
        }
        binding.get()?.regionInput?.instructionText
            ?.instructionItem = Pair(R.drawable.ic_information_gray, translate("phone_instruction"))
        binding.get()?.cityInput?.instructionText
            ?.instructionItem = Pair(R.drawable.ic_information_gray, translate("phone_instruction"))

        // The corporate code field (nameInput) is marked required only when no code is stored; a
        // code that is present leaves the flag untouched.
        if (corporationInfo?.corporationCode.isNullOrBlank()) {
            binding.get()?.nameInput?.setRequired(true)
        }

        // loading becomes false only when the saved orgId is exactly 0. Example: orgId 0 gives
        // false, 42 gives true, and null gives true.
        presenter?.let {
            val regId = SharedPreferenceHelper.getSaveAccountInformation(context).orgId
            presenter?.loading = !(regId != null && regId == 0)
        }

        // When the counter still shows the select-country-code prompt, picking a country replaces
        // that prompt through TextInputHelper.setMessage with a null message.
        binding.get().statusInput.run {
            countryCodeInput.setOnCountryChangeListener {
                if (counter.text == translate("select_country_code")) {
                    TextInputHelper.setMessage(
                        counter,
                        countryCodeInput.textView_selectedCountry,
                        instructionText,
                        null,
                        false
                    )
                }
            }
        }
        binding.get().cityInput.run {
            countryCodeInput.setOnCountryChangeListener {
                if (counter.text == translate("select_country_code")) {
                    TextInputHelper.setMessage(
                        counter,
                        countryCodeInput.textView_selectedCountry,
                        instructionText,
                        null,
                        false
                    )
                }
            }
        }
        binding.get().regionInput.run {
            countryCodeInput.setOnCountryChangeListener {
                if (counter.text == translate("select_country_code")) {
                    TextInputHelper.setMessage(
                        counter,
                        countryCodeInput.textView_selectedCountry,
                        instructionText,
                        null,
                        false
                    )
                }
            }
        }
    }

    /**
     * The toolbar sits inside the divider view; its arrow calls onBackPressed2, so leaving by the
     * arrow also asks about unsaved changes.
     */
    fun setupToolbar() {
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(
            toolbar,
            translate("corporation_info_title"),
            R.drawable.ic_arrow_left,
            View.OnClickListener { onBackPressed2() }
        )
    }

    /**
     * The view names do not match their roles. emailInput is the company name, postalInput the
     * manager name, and zipInput the HR name. countryInput is the department, phoneInput the cost
     * center and nameInput the corporate code.
     */
    fun setLabels() {
        binding.get()?.let {
            it.titleText.text = translate("corporation_info_title")
            it.emailInput.hint = translate("corporation_name")
            it.emailInput.setError(translate("company_holder"))

            it.addressInput.setTitle(translate("add_new"))
            it.addressInput.setSubtitle(translate("corporation_address"))
            it.addressInput.saveButton.text = translate("edit")

            it.statusInput.setPlaceholder(translate("phone"))
            it.statusInput.setErrorText(translate("phone_holder"))
            it.errorText.text = translate("manager")
            it.postalInput.setErrorText(translate("manager_name"))
            it.postalInput.hint = translate("fullname_holder")
            it.streetInput.hint = translate("manager_email")
            it.streetInput.setError(translate("email_holder"))
            it.regionInput.setPlaceholder(translate("phone"))
            it.regionInput.setErrorText(translate("phone_holder"))

            it.subtitleText.text = translate("hr")
            it.zipInput.setErrorText(translate("hr_name"))
            it.zipInput.hint = translate("fullname_holder")
            it.stateInput.hint = translate("hr_email")
            it.stateInput.setError(translate("email_holder"))
            it.cityInput.setPlaceholder(translate("phone"))
            it.cityInput.setErrorText(translate("phone_holder"))

            it.countryInput.hint = translate("department_name")
            it.countryInput.setError(translate("department_holder"))
            it.phoneInput.value = translate("cost_center_number")
            it.phoneInput.label = translate("cost_center_number_holder")

            it.nameInput.hint = translate("corporate_code")

            // The pickers show a translated "select" until bindCorpInfo pushes a stored number or
            // the user chooses a country.
            it.statusInput.countryCodeInput.textView_selectedCountry.text = translate("select")
            it.regionInput.countryCodeInput.textView_selectedCountry.text = translate("select")
            it.cityInput.countryCodeInput.textView_selectedCountry.text = translate("select")
        }
    }

    /**
     * The keyboard action moves focus in this order: statusInput, postalInput, streetInput,
     * regionInput, zipInput, stateInput, cityInput, countryInput, phoneInput. emailInput and
     * phoneInput mark the form dirty instead. Each listener returns true to consume the action.
     */
    fun setupEditorActions() {
        binding.get().run {
            emailInput.inputField.setOnEditorActionListener { _, _, _ ->
                setDirty(true)
                true
            }
            statusInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().postalInput.inputField.run {
                    requestFocus()
                    // Posting the selection waits until focus has settled, so the cursor lands
                    // after the existing text.
                    post { setSelection(length()) }
                }
                true
            }
            postalInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().streetInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            streetInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().regionInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            regionInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().zipInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            zipInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().stateInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            stateInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().cityInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            cityInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().countryInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            countryInput.inputField.setOnEditorActionListener { _, _, _ ->
                binding.get().phoneInput.inputField.run {
                    requestFocus()
                    post { setSelection(length()) }
                }
                true
            }
            phoneInput.inputField.setOnEditorActionListener { _, _, _ ->
                setDirty(true)
                true
            }
        }
    }

    /**
     * By this point onCreateView has set binding and presenter, which observeViewModel needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, corporationInfo stays null and modelString is not set.
        if (arguments != null) {
            // A missing or empty parcel falls back to an empty CorporationInfo, so later code
            // never has to handle a null here.
            corporationInfo = Parcels.unwrap<CorporationInfo>(
                requireArguments().getParcelable<Parcelable>("corporationInfo")
            ) ?: CorporationInfo()
            // The empty manager, HR contact and address objects let bindCorpInfo and the layout
            // reach nested fields such as manager.phone.
            if (corporationInfo?.manager == null) {
                corporationInfo?.manager = CorporationInfo.Manager()
            }
            if (corporationInfo?.hrContact == null) {
                corporationInfo?.hrContact = CorporationInfo.HRContact()
            }
            if (corporationInfo?.corporationAddress == null) {
                corporationInfo?.corporationAddress = CorpAddress()
            }
            // Taken after the defaults are filled, so the snapshot already contains the empty
            // nested objects.
            modelString = StringHelper.exposeModelToString(corporationInfo)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the Done item, even if another fragment had added items to
        // the menu.
        menu.clear()
        inflater.inflate(R.menu.only_done, menu)
        // Assumes the only_done menu holds at least one item.
        val item = menu.getItem(0)
        item.title = translate("done")
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local binding shadows the property; the property receives the AutoClearedValue
        // wrapper on the next line.
        val binding = DataBindingUtil.inflate<CorporationInfoBinding>(
            inflater,
            R.layout.corporation_info_fragment,
            container,
            false,
            dataBindingComponent
        )
        this.binding = AutoClearedValue(this, binding)

        // The presenter shares the same corporationInfo reference, so edits made through it change
        // this fragment's object too.
        presenter = CorporationProfileFragment()
        setLabels()
        this.binding.get()?.setCorporation(corporationInfo)
        this.presenter?.corporationInfo = corporationInfo
        this.presenter?.navigator = navigator
        this.presenter?.binding = this.binding
        this.presenter?.infoFragment = this
        // Setting the presenter as the layout's view model lets the layout's bindings reach it.
        this.binding.get()?.setViewModel(this.presenter)

        setupToolbar()
        setupEditorActions()

        // The raw root is returned; other code reaches the binding through the wrapper.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_done -> {
                // The outcome arrives through updateProfileCorpInfoResult and is handled in
                // handleCorpInfoResponse.
                presenter?.submit(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both handlers share currentTag. A result is acted on only while the view is active and the
     * tag set by this request's LOADING step is still current. So after an agency LOADING step, a
     * late update result is ignored.
     */
    private fun handleCorpInfoResponse(response: Resource<CorporationInfo>) {

        when (response.status) {
            ResourceStatus.LOADING -> {
                showProgress()
                setCurrentTag("updateProfileCorpResponse")
                setLoading(true)
            }

            ResourceStatus.NOTFOUND, ResourceStatus.ERROR -> {
                if (isViewActive() && currentTag == "updateProfileCorpResponse") {
                    hideProgress()
                    setLoading(false)
                    showError(response.code, response.message)
                }
            }
            ResourceStatus.SUCCESS -> {
                if (isViewActive() && currentTag == "updateProfileCorpResponse") {
                    hideProgress()
                    setDirty(true)
                    setLoading(false)

                    // response.data replaces the local object, so a null payload leaves
                    // corporationInfo null before the screen pops.
                    corporationInfo = response.data
                    navigator.popTop()
                }
            }
        }
    }

    /**
     * Even NOTFOUND or ERROR still calls bindCorpInfo, so the form stays usable after a failed
     * lookup.
     */
    private fun handleAgencyInfoResponse(response: Resource<GetAgencyInfoResponse>) {

        when (response.status) {
            ResourceStatus.LOADING -> {
                showProgress()
                setCurrentTag("getAgencyInfoResponse")
                setLoading(true)
            }

            ResourceStatus.NOTFOUND, ResourceStatus.ERROR -> {
                if (isViewActive() && currentTag == "getAgencyInfoResponse") {
                    hideProgress()
                    setLoading(false)
                    showError(response.code, response.message)
                    bindCorpInfo()
                }
            }
            ResourceStatus.SUCCESS -> {
                if (isViewActive() && currentTag == "getAgencyInfoResponse") {
                    hideProgress()
                    setLoading(false)

                    // With null data nothing is copied, but the form is still rebound.
                    response.data?.let {
                        this.corporationInfo?.corporationName = it.corpName
                        this.corporationInfo?.corporationAddress = it.corpAddress?.copy()
                        // contact.phone is preferred, then secondaryPhone. If contact is missing
                        // or both phones are null, the phone becomes an empty string.
                        this.corporationInfo?.phone = it.contact?.run { phone ?: secondaryPhone } ?: ""
                    }

                    // The fields were changed on the same object, so setCorporation is called
                    // again to make the layout re-read it; the presenter reference is reassigned
                    // as well.
                    binding.get()?.setCorporation(this.corporationInfo)
                    this.presenter?.corporationInfo = this.corporationInfo
                    bindCorpInfo()
                }
            }
        }
    }

    /**
     * Always returns true, reporting the back action as handled on every path.
     */
    override fun onBackPressed2(): Boolean {
        if (presenter?.hasUnsavedChanges() == true) {
            // The Save button submits and stays; navigation then happens on a successful update.
            // The Leave button posts RefreshEvent and navigates without saving.
            DialogHelper.displayConfirmDialog(context,
                null,
                translate("save_your_changes"),
                translate("save"),
                translate("leave"),
                translate("cancel"),
                DialogInterface.OnClickListener { dialog, which ->
                    presenter!!.submit(requireContext())
                },
                DialogInterface.OnClickListener { dialog, which ->
                    EventBus.getDefault().post(RefreshEvent())
                    // Returns to the OtherTravelerOverviewFragment entry when one is on the stack;
                    // otherwise it pops only this screen.
                    if (navigator.hasFragment(OtherTravelerOverviewFragment.TAG)) {
                        navigator.popToTag(OtherTravelerOverviewFragment.TAG)
                    } else {
                        navigator.popTop()
                    }
                })
        } else {
            EventBus.getDefault().post(RefreshEvent())
            if (navigator.hasFragment(OtherTravelerOverviewFragment.TAG)) {
                navigator.popToTag(OtherTravelerOverviewFragment.TAG)
            } else {
                navigator.popTop()
            }
        }
        return true
    }

    // Set when the user ends the form's input chain and after the company data loaded.
    private var dirty = false

    /**
     * Called by the first and last editor actions and by a successful update.
     */
    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

   companion object {
        /**
         * Fixed string tag for this fragment's class.
         */
        val tag = "CorporationInfoFragment"
    }
}
