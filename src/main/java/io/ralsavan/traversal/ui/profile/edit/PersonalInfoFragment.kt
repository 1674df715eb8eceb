/*
 * Edits a traveler profile's personal details, and saves or closes the screen depending on the
 * outcome. onCreate takes the profile from the arguments and fills in its missing nested objects.
 * onCreateView inflates the binding and wires a PersonalInfoHandler presenter to the profile,
 * navigator, binding and this fragment, then sets up the inputs. onActivityCreated subscribes to
 * the ProfileViewModel update and delete results, and a request tag matches each result to the
 * call that started it. The Done action and the save choice in the back dialog both go through
 * presenter.initialize. The pendingEmailSave flag decides whether a successful update closes the
 * screen or leaves it open after a silent email fill.
 */
package io.ralsavan.traversal.ui.profile.edit

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.databinding.TravelerProfileBinding2
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels
import java.util.Locale

class PersonalInfoFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Passed to DataBindingUtil.inflate in onCreateView, so the binding adapters in the layout
     * receive this fragment.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    val viewModel: ProfileViewModel by viewModels()

    /**
     * AutoClearedValue is built from this fragment and the binding, and get() is read with ?.
     * throughout. The places that use !! instead will throw if get() yields null.
     */
    lateinit var binding: AutoClearedValue<TravelerProfileBinding2>

    /**
     * Set in onCreate, shared with the binding and the presenter in onCreateView, and replaced by
     * the server copy after a successful update.
     */
    var profile: TravelerProfile? = null
        private set

    var presenter: PersonalInfoHandler? = null
        private set

    /**
     * A string snapshot of the profile, taken after the nested defaults are filled in, so it
     * reflects what the form starts with.
     */
    var profileJson: String? = null
        private set

    /**
     * Set through setListener and given the saved profile once a user-initiated update succeeds.
     */
    private var resultCallback: ResultCallback<TravelerProfile>? = null

    /**
     * Always returns true, so the back press is consumed here. With unsaved changes, the first
     * dialog listener takes the same save path as Done, and the second posts a refresh and leaves.
     */
    override fun onBackPressed(): Boolean {
        if (presenter?.hasChanges() == true) {
            DialogHelper.displayConfirmDialog(context, null, getLabel("save_your_changes"), getLabel("save"), getLabel("leave"), getLabel("cancel"),
                    { _, _ ->
                        pendingEmailSave = false
                        // pendingEmailSave is cleared first so that handleProfileState treats the
                        // response as a user save, which reports the result and pops the screen.
                        presenter!!.initialize(requireContext())
                    },
                    { _, _ ->
                        EventBus.getDefault().post(RefreshEvent())
                        getNavigator().popTop()
                    }
            )
        } else {
            // With nothing to save, listeners are told to refresh before this screen is removed.
            EventBus.getDefault().post(RefreshEvent())
            getNavigator().popTop()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Observing here relies on onCreateView having already run, so that viewLifecycleOwner and the
     * presenter exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, profile stays null and the form binds to null.
        arguments?.let {
            profile = Parcels.unwrap<TravelerProfile>(requireArguments().getParcelable("profile"))
            // A missing or unreadable "profile" parcel still gives an empty TravelerProfile to
            // edit.
            if (profile == null) {
                profile = TravelerProfile()
            }

            it.getBoolean("isMyProfile")
            // Filling socialNetwork, usResidentInfo and homeAddress means the bindings and
            // setupCountryCodePickers can read and write them without null checks on the parent.
            profile?.socialNetwork ?: run { profile?.socialNetwork = TravelerProfile.SocialNetwork() }
            profile?.usResidentInfo ?: run { profile?.usResidentInfo = TravelerProfile.USResidentInfo() }
            profile?.homeAddress ?: run { profile?.homeAddress = MailingAddress() }
            profileJson = StringHelper.exposeModelToString(profile)

        }
    }

    /**
     * True only while the silent account-email save sent from setupCountryCodePickers is
     * outstanding, so that its success keeps the screen open.
     */
    private var pendingEmailSave = false
    /**
     * Each LiveData has its observers removed before a new one is added, so repeated calls never
     * stack handlers.
     */
    fun observeViewModel() {
        presenter?.setViewModel(viewModel)
        viewModel.updateTravelerProfileResult.removeObservers(viewLifecycleOwner)
        viewModel.updateTravelerProfileResult.observe(viewLifecycleOwner, { response ->
            handleProfileState(response)
        })
        viewModel.deleteTravelerResult.removeObservers(viewLifecycleOwner)
        // LOADING sets the "deleteTravelerResponse" tag. ERROR, NOTFOUND and SUCCESS act only
        // while the fragment is visible and that tag is still current, so results meant for
        // another request are ignored.
        viewModel.deleteTravelerResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        showLoading(true)
                        setRequestTag("deleteTravelerResponse")
                        hideKeyboard()
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isVisible() && getRequestTag() == "deleteTravelerResponse") {
                            showLoading(false)
                            setRequestTag("")
                            hideLoading()
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isVisible() && getRequestTag() == "deleteTravelerResponse") {
                            hideLoading()
                            showLoading(false)
                            setRequestTag("")
                            // Goes back after a 100 ms delay. onBackPressed checks hasChanges
                            // again, so the confirm dialog can still appear instead of an
                            // immediate exit.
                            Handler().postDelayed({ onBackPressed() }, 100)
                        }
                    }
                }
            }
        })
    }

    /**
     * Does more than the pickers: it sets input types, links the phone pickers to their fields,
     * fills default codes and the account email, and adds a tooltip and listeners. It must run
     * after the binding and profile are set.
     */
    fun setupCountryCodePickers() {
        // countryInput and postalCodeInput get email-address keyboards; bindLabels gives them the
        // personal_email and work_email labels.
        binding.get()?.countryInput?.inputField?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.get()?.postalCodeInput?.inputField?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Links each picker to its text field, so the fullNumber reads and writes below cover both
        // the code and the number.
        binding.get()?.birthdayInput?.countryCodeInput?.registerCarrierNumberEditText(binding.get()?.birthdayInput?.inputField);
        binding.get()?.stateInput?.countryCodeInput?.registerCarrierNumberEditText(binding.get()?.stateInput?.inputField);

        // The keyboard is hidden before the country dialog opens. The dialog scrolls to the
        // current selection only when the picker allows an initial scroll.
        binding.get()?.stateInput?.countryCodeInput?.overrideClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                view.clearFocus()
                val inputMethodManager: InputMethodManager? = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                if (binding.get()?.stateInput?.countryCodeInput?.isDialogInitialScrollToSelectionEnabled() == true) {
                    binding.get()?.stateInput?.countryCodeInput?.launchCountrySelectionDialog(binding.get()?.stateInput?.countryCodeInput?.getSelectedCountryNameCode());
                } else {
                    binding.get()?.stateInput?.countryCodeInput?.launchCountrySelectionDialog();
                }
            }
        })

        binding.get()?.birthdayInput?.countryCodeInput?.overrideClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                view.clearFocus()
                val inputMethodManager: InputMethodManager? = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                if (binding.get()?.birthdayInput?.countryCodeInput?.isDialogInitialScrollToSelectionEnabled() == true) {
                    binding.get()?.birthdayInput?.countryCodeInput?.launchCountrySelectionDialog(binding.get()?.birthdayInput?.countryCodeInput?.getSelectedCountryNameCode());
                } else {
                    binding.get()?.birthdayInput?.countryCodeInput?.launchCountrySelectionDialog();
                }
            }
        })

        // Applies only when phone is an empty string. For example, phone "" gives length 0, so the
        // country comes from residency (ISO3 turned into upper-case alpha-2). Phone null gives
        // null == 0, which is false, so nothing is filled.
        if (profile?.residency != null && profile?.phone?.length == 0) {
            binding.get()?.birthdayInput?.countryCodeInput?.setCountryForNameCode(CommonHelper.getCountryByIso3(profile?.residency!!)?.isoAlpha2?.uppercase(Locale.getDefault()))
            // Writes the picker's number back so the profile carries the default code.
            profile?.phone = binding.get()?.birthdayInput?.countryCodeInput?.fullNumber
        }

        if (profile?.residency != null && profile?.workPhoneNumber?.length == 0) {
            binding.get()?.stateInput?.countryCodeInput?.setCountryForNameCode(CommonHelper.getCountryByIso3(profile?.residency!!)?.isoAlpha2?.uppercase(Locale.getDefault()))
            profile?.workPhoneNumber = binding.get()?.stateInput?.countryCodeInput?.fullNumber
        }

        // Runs after the defaults so the picker shows whatever phone the profile now holds,
        // including a code that was just filled in.
        profile?.phone?.apply {
            binding.get()?.birthdayInput?.countryCodeInput?.fullNumber = this
        }

        profile?.workPhoneNumber?.apply {
            binding.get()?.stateInput?.countryCodeInput?.fullNumber = this
        }
        binding.get()?.birthdayInput?.instructionText?.instructionItem = Pair(R.drawable.ic_information_gray, getLabel("phone_instruction"))
        binding.get()?.stateInput?.instructionText?.instructionItem = Pair(R.drawable.ic_information_gray, getLabel("phone_instruction"))

        // The tooltip is anchored to profileImage; the !! throws if the binding has already been
        // cleared.
        CommonHelper.showToolTip(requireActivity(), binding.get()?.profileImage!!, getLabel("social_network_instruction"), 0.5f)

        binding.get()?.addressInput?.textDelete?.visibility = View.GONE // hiding select

        // Fills only a blank email. An orgId other than 0 fills workEmail, and 0 fills
        // personalEmail. Either fill sets pendingEmailSave and sends an update at once.
        val userEmail = SharedPreferenceHelper.getSaveAccountInformation(requireContext()).userEmail
        userEmail?.apply {
            val orgID = SharedPreferenceHelper.getSaveAccountInformation(requireContext()).orgId
            if (orgID != 0) {
                // we have a corporate account, the email is corporate
                if (profile?.workEmail.isNullOrBlank()) {
                    profile?.workEmail = userEmail
                    pendingEmailSave = true
                }
            } else {
                // we have a personal account, the email is personal
                if (profile?.personalEmail.isNullOrBlank()) {
                    profile?.personalEmail = this
                    pendingEmailSave = true
                }
            }

            if(pendingEmailSave){
                profile?.apply {
                    // The response comes back through handleProfileState, where pendingEmailSave
                    // makes it stay on this screen.
                    viewModel.setUpdateTravelerProfileRequest(RequestWithToken(requireContext(), this))
                }
            }
        }

        // middleNameInput is made visible only when the status is exactly "us_citizen"; otherwise
        // it keeps its layout visibility.
        profile?.usResidentInfo?.status?.let {
            if (it == "us_citizen") {
                binding.get()!!.middleNameInput.setVisible(true)
            }
        }

        with(binding.get()!!.birthdayInput) {
            // The counter message changes only while it still shows the select_country_code
            // prompt, so later country changes leave other messages alone.
            countryCodeInput.setOnCountryChangeListener {
                if (counter.text == getLabel("select_country_code")) {
                    TextInputHelper.setMessage(counter, countryCodeInput.getTextView_selectedCountry(), instructionText, disabled = false)
                }
            }
        }

        with(binding.get()!!.stateInput) {
            countryCodeInput.setOnCountryChangeListener {
                if (counter.text == getLabel("select_country_code")) {
                    TextInputHelper.setMessage(counter, countryCodeInput.getTextView_selectedCountry(), instructionText, disabled = false)
                }
            }
        }
    }

    /**
     * Chains the keyboard action key through the inputs: genderInput, firstNameInput,
     * birthdayInput, then passportInput, which ends by marking a change and opening residency. A
     * second chain runs postalCodeInput, countryInput, stateInput, phoneInput, then lastNameInput,
     * which opens the social network picker. Every listener returns true, which consumes the
     * action.
     */
    fun setupEditorActions() {
        binding.get()!!.apply {
            genderInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.firstNameInput.inputField.requestFocus()
                    // Moving the cursor to the end is posted so it runs after the focus change has
                    // settled.
                    binding.get()!!.firstNameInput.inputField.post {
                        binding.get()!!.firstNameInput.inputField.setSelection(binding.get()!!.firstNameInput.inputField.length())
                    }
                    return true
                }

            })
            firstNameInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.birthdayInput.inputField.requestFocus()
                    binding.get()!!.birthdayInput.inputField.post {
                        binding.get()!!.birthdayInput.inputField.setSelection(binding.get()!!.birthdayInput.inputField.length())
                    }
                    return true
                }

            })
            birthdayInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.passportInput.inputField.requestFocus()
                    binding.get()!!.passportInput.inputField.post {
                        binding.get()!!.passportInput.inputField.setSelection(binding.get()!!.passportInput.inputField.length())
                    }
                    return true
                }

            })
            passportInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Clears focus instead of moving it, since the next step is a picker rather
                    // than a text field.
                    v!!.clearFocus()
                    setPersonalInfoChange(true)
                    (viewModel as PersonalInfoHandler).selectResidency()
                    return true
                }

            })
            postalCodeInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                    binding.get()!!.countryInput.inputField.requestFocus()
                    binding.get()!!.countryInput.inputField.post {
                        binding.get()!!.countryInput.inputField.setSelection(binding.get()!!.countryInput.inputField.length())

                    }
                    return true
                }

            })
            countryInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.stateInput.inputField.requestFocus()
                    binding.get()!!.stateInput.inputField.post {
                        binding.get()!!.stateInput.inputField.setSelection(binding.get()!!.stateInput.inputField.length())

                    }
                    return true
                }

            })
            stateInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.phoneInput.inputField.requestFocus()
                    binding.get()!!.phoneInput.inputField.post {
                        binding.get()!!.phoneInput.inputField.setSelection(binding.get()!!.phoneInput.inputField.length())
                    }
                    return true
                }

            })
            phoneInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.lastNameInput.inputField.requestFocus()
                    binding.get()!!.lastNameInput.inputField.post {
                        binding.get()!!.lastNameInput.inputField.setSelection(binding.get()!!.lastNameInput.inputField.length())
                    }
                    return true
                }

            })

            lastNameInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    setPersonalInfoChange(true)
                    (viewModel as PersonalInfoHandler).selectSocialNetwork(v!!)
                    return true
                }

            })

            // The last field only flags a change and does not move focus.
            issuingCountryInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    setPersonalInfoChange(true)
                    return true
                }

            })

        }
    }

    /**
     * Field names and label keys differ here (genderInput shows "surname", birthdayInput shows
     * "phone"). When changing a field, go by the key it receives in this method.
     */
    fun bindLabels() {
        binding.get()?.apply {

            sectionTitle.setText(getLabel("personal"))
            genderInput?.setHint(getLabel("surname"))
            genderInput?.setError(getLabel("surname_holder"))
            firstNameInput?.setHint(getLabel("given_name"))
            firstNameInput?.setError(getLabel("givename_holder"))
            birthdayInput?.setPlaceholder(getLabel("phone"))
            birthdayInput?.setErrorText(getLabel("phone_holder"))
            passportInput?.setErrorText(getLabel("prefer_name"))
            passportInput.setHint(getLabel("prefer_name_holder"))
            expiryInput?.setError(getLabel("residency"))
            expiryInput?.setHint(getLabel("choose_from_list"))

            this.emailInput?.setError(getLabel("marital_status"))
            this.emailInput?.setHint(getLabel("choose_from_list"))

            postalCodeInput?.setHint(getLabel("work_email"))
            postalCodeInput?.setError(getLabel("email_holder"))
            countryInput?.setHint(getLabel("personal_email"))
            countryInput?.setError(getLabel("email_holder"))
            stateInput.setPlaceholder(getLabel("work_phone_number"))
            stateInput.setErrorText(getLabel("phone_holder"))
            lastNameInput?.setHint(getLabel("job_title"))
            lastNameInput?.setError(getLabel("job_title_holder"))
            phoneInput?.setHint(getLabel("occupation"))

            subtitleText?.setText(getLabel("social_network"))
            nationalityInput?.setError(getLabel("social_network_channel"))
            nationalityInput?.setHint(getLabel("choose_from_list"))
            issuingCountryInput?.setHint(getLabel("social_network_id"))
            issuingCountryInput?.setError(getLabel("social_network_placeholder"))

            addressInput?.setStreetAddress(getLabel("add_new"))
            addressInput?.setCityName(getLabel("home_address"))
            addressInput?.textDelete?.text = getLabel("select")
            addressInput?.shippingAddressItem?.editButton?.text = getLabel("edit")


            titleText?.text = getLabel("us_resident_info")
            cityInput?.setError(getLabel("us_resident_status"))
            cityInput?.setHint(getLabel("choose_from_list"))

            middleNameInput?.setError(getLabel("us_resident_date"))
            middleNameInput?.setHint(getLabel("select_a_date"))


            // Both phone pickers start with the "select" label; the country listeners in
            // setupCountryCodePickers handle later changes.
            birthdayInput.countryCodeInput.textView_selectedCountry.text = getLabel("select")
            stateInput.countryCodeInput.textView_selectedCountry.text = getLabel("select")


        }
    }

    /**
     * The toolbar sits inside the divider view. Its navigation icon calls onBackPressed, so it
     * takes the same confirm path as the system back button.
     */
    fun setupToolbar() {
        binding.get()!!.divider.findViewById<View>(R.id.toolbar).let {
            initToolbar(it as Toolbar, getLabel("personal"), R.drawable.ic_arrow_left, {
                onBackPressed()
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first so no items from an earlier inflation remain. Only the single
        // only_done item is shown, titled with the "done" label.
        menu.clear()
        inflater.inflate(R.menu.only_done, menu)
        val item = menu.getItem(0)
        item.title = getLabel("done")

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Order matters: labels and the profile are bound before the presenter is wired, and
     * binding.viewModel is set only after the presenter has all its collaborators.
     * setupCountryCodePickers then reads the bound views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootBinding = DataBindingUtil.inflate<TravelerProfileBinding2>(inflater, R.layout.personal_info_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, rootBinding)
        presenter = PersonalInfoHandler()
        bindLabels()
        binding.get()?.setTravelerProfile(profile)
        presenter?.setProfile(profile)
        presenter?.setPresenter(getNavigator())
        presenter?.setBinding(binding)
        presenter?.setHost(this)
        binding.get()?.viewModel = presenter
        setupCountryCodePickers()
        setupToolbar()
        setupEditorActions()

        return rootBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                R.id.action_done -> {
                    // Clearing pendingEmailSave marks the coming response as a user save, so
                    // success reports the result and pops the screen.
                    pendingEmailSave = false
                    presenter?.initialize(requireContext())
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    /**
     * Null removes the callback; handleProfileState calls it with ?.
     */
    fun setListener(form: ResultCallback<TravelerProfile>?) {
        resultCallback = form
    }

    // The form rebinds to the profile that a picker changed, and shows it at once.
    fun refreshInputs() {
        binding.get()?.setTravelerProfile(profile)
    }

    /**
     * Applies any pending binding changes now rather than on the next frame.
     */
    fun refreshViews() {
        binding.get()?.executePendingBindings()
    }

    // Set when the user ends an input chain, and when a checked save is about to be sent.
    private var personalInfoChange = false
    private var displayErrors = false

    /**
     * Called from the chain-ending editor actions with true.
     */
    fun setPersonalInfoChange(changed: Boolean) {
        personalInfoChange = changed
    }

    fun setDisplayErrors(display: Boolean) {
        displayErrors = display
    }

    companion object {
        private var TAG = "PersonalInfoFragment"
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Shares the request tag with the delete observer. LOADING claims the tag, and only a visible
     * fragment with "updateTravelerProfile" still set reacts. The tag is not cleared here, so a
     * later result for the same tag still acts.
     */
    private fun handleProfileState(resource: Resource<AddTravelerProfileResponse>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                hideKeyboard()
                setRequestTag("updateTravelerProfile")
                showLoading(true)
            }
            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                if (isVisible() && getRequestTag() == "updateTravelerProfile") {
                    hideLoading()
                    showLoading(false)
                    showError(resource.code, resource.message)
                }
            }
            ResourceStatus.SUCCESS -> {
                if (isVisible() && getRequestTag() == "updateTravelerProfile") {
                    hideLoading()
                    showLoading(false)
                    // profile becomes the server copy and is null if the response has no data.
                    profile = resource.data?.profile
                    // A silent email save ends here. For example, after the email auto-fill,
                    // pendingEmailSave is true, so the flag resets and the screen stays without
                    // calling the callback. A Done save has already cleared the flag and falls
                    // through.
                    if(pendingEmailSave){
                        pendingEmailSave = false
                        return
                    }
                    // Unlike the back path, no RefreshEvent is posted here; the caller learns of
                    // the change only through resultCallback.
                    resultCallback?.onResult(profile)
                    getNavigator().popTop()
                }
            }
        }
    }
}
