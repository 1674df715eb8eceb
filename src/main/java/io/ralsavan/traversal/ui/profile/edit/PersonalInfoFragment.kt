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
import io.ralsavan.traversal.databinding.PersonalInfoFragmentBinding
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

    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    val viewModel: ProfileViewModel by viewModels()

    lateinit var binding: AutoClearedValue<PersonalInfoFragmentBinding>

    var profile: TravelerProfile? = null
        private set

    var presenter: PersonalInfoHandler? = null
        private set

    var profileJson: String? = null
        private set

    private var resultCallback: ResultCallback<TravelerProfile>? = null

    /**
     * Always returns true, so the host never runs its own back handling for this screen.
     */
    override fun onBackPressed(): Boolean {
        if (presenter?.hasChanges() == true) {
            // "Save" re-runs the presenter's initialize, the same as the Done action. "Leave"
            // posts a refresh and goes back. "Cancel" stays on the screen.
            DialogHelper.displayConfirmDialog(context, null, getLabel("save_your_changes"), getLabel("save"), getLabel("leave"), getLabel("cancel"),
                    { _, _ ->
                        presenter!!.initialize(requireContext())
                    },
                    { _, _ ->
                        EventBus.getDefault().post(RefreshEvent())
                        getBasePresenter().backToPresenter()
                    }
            )
        } else {
            EventBus.getDefault().post(RefreshEvent())
            getBasePresenter().backToPresenter()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is created in onCreateView, which runs before this, so setViewModel
        // receives a non-null presenter.
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // requireArguments() is safe here because the let block only runs when arguments
            // exist. Without arguments, profile stays null.
            profile = Parcels.unwrap<TravelerProfile>(requireArguments().getParcelable("profile"))
            if (profile == null) {
                profile = TravelerProfile()
            }

            it.getBoolean("isMyProfile")
            // The nested objects are created when missing, so the bound fields have an object to
            // write into.
            profile?.socialNetwork ?: run { profile?.socialNetwork = TravelerProfile.SocialNetwork() }
            profile?.usResidentInfo ?: run { profile?.usResidentInfo = TravelerProfile.USResidentInfo() }
            profile?.homeAddress ?: run { profile?.homeAddress = MailingAddress() }
            // This string snapshot is taken after the empty sub-objects are filled in, so it
            // already contains them.
            profileJson = StringHelper.exposeModelToString(profile)

        }
    }

    private var pendingEmailSave = false
    fun observeViewModel() {
        presenter?.setViewModel(viewModel)
        // Existing observers are removed first, so calling this again does not register a second
        // observer that would handle each result twice.
        viewModel.updateTravelerProfileResult.removeObservers(viewLifecycleOwner)
        viewModel.updateTravelerProfileResult.observe(viewLifecycleOwner, { response ->
            handleProfileState(response)
        })
        viewModel.deleteTravelerResult.removeObservers(viewLifecycleOwner)
        viewModel.deleteTravelerResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        showLoading(true)
                        setLoadingState("deleteTravelerResponse")
                        hideKeyboard()
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        // Only a response that follows this screen's own delete LOADING step is
                        // acted on. The loading-state tag tells it apart from an update in flight,
                        // and the visibility check skips results that arrive while the fragment is
                        // hidden.
                        if (isVisible() && getLoadingState() == "deleteTravelerResponse") {
                            showLoading(false)
                            setLoadingState("")
                            hideLoading()
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isVisible() && getLoadingState() == "deleteTravelerResponse") {
                            hideLoading()
                            showLoading(false)
                            setLoadingState("")
                            // Back navigation is posted 100 ms later instead of running inside the
                            // observer. With no unsaved changes, it posts a refresh and leaves.
                            Handler().postDelayed({ onBackPressed() }, 100)
                        }
                    }
                }
            }
        })
    }

    fun setupCountryCodePickers() {
        // Email input types bring up the email keyboard layout for both email fields.
        binding.get()?.tvPersonalEmail?.inputField?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.get()?.tvWorkEmail?.inputField?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Registering the input field lets the picker build fullNumber from the selected country
        // plus the typed digits.
        binding.get()?.tvPhone?.ccp?.registerCarrierNumberEditText(binding.get()?.tvPhone?.inputField);
        binding.get()?.tvWorkPhone?.ccp?.registerCarrierNumberEditText(binding.get()?.tvWorkPhone?.inputField);

        // The keyboard is hidden before the country dialog opens. The dialog scrolls to the
        // current country only when the picker allows it.
        binding.get()?.tvWorkPhone?.ccp?.overrideClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                view.clearFocus()
                val inputMethodManager: InputMethodManager? = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                if (binding.get()?.tvWorkPhone?.ccp?.isDialogInitialScrollToSelectionEnabled() == true) {
                    binding.get()?.tvWorkPhone?.ccp?.launchCountrySelectionDialog(binding.get()?.tvWorkPhone?.ccp?.getSelectedCountryNameCode());
                } else {
                    binding.get()?.tvWorkPhone?.ccp?.launchCountrySelectionDialog();
                }
            }
        })

        binding.get()?.tvPhone?.ccp?.overrideClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                view.clearFocus()
                val inputMethodManager: InputMethodManager? = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }

                if (binding.get()?.tvPhone?.ccp?.isDialogInitialScrollToSelectionEnabled() == true) {
                    binding.get()?.tvPhone?.ccp?.launchCountrySelectionDialog(binding.get()?.tvPhone?.ccp?.getSelectedCountryNameCode());
                } else {
                    binding.get()?.tvPhone?.ccp?.launchCountrySelectionDialog();
                }
            }
        })

        // With a known residency and an empty phone, the picker defaults to the residency country.
        // The ISO3 code is mapped to an uppercase alpha-2 code, and the resulting full number,
        // which is only a country code at that point, is written back to the profile. A null phone
        // skips this because null?.length is not 0.
        if (profile?.residency != null && profile?.phone?.length == 0) {
            binding.get()?.tvPhone?.ccp?.setCountryForNameCode(CommonHelper.getCountryByIso3(profile?.residency!!)?.isoAlpha2?.uppercase(Locale.getDefault()))
            profile?.phone = binding.get()?.tvPhone?.ccp?.fullNumber
        }

        if (profile?.residency != null && profile?.workPhoneNumber?.length == 0) {
            binding.get()?.tvWorkPhone?.ccp?.setCountryForNameCode(CommonHelper.getCountryByIso3(profile?.residency!!)?.isoAlpha2?.uppercase(Locale.getDefault()))
            profile?.workPhoneNumber = binding.get()?.tvWorkPhone?.ccp?.fullNumber
        }

        // This runs after the residency default, so a stored number is loaded into the picker last
        // and overrides it.
        profile?.phone?.apply {
            binding.get()?.tvPhone?.ccp?.fullNumber = this
        }

        profile?.workPhoneNumber?.apply {
            binding.get()?.tvWorkPhone?.ccp?.fullNumber = this
        }
        binding.get()?.tvPhone?.tvTitle?.setInstructionItem(Pair(R.drawable.ic_information_gray, getLabel("phone_instruction")))
        binding.get()?.tvWorkPhone?.tvTitle?.setInstructionItem(Pair(R.drawable.ic_information_gray, getLabel("phone_instruction")))

        CommonHelper.showToolTip(requireActivity(), binding.get()?.ivSocialNetworkTooltip!!, getLabel("social_network_instruction"), 0.5f)

        // The address selector is hidden here, and bindLabels still sets its text.
        binding.get()?.homeAddress?.tvSelect?.visibility = View.GONE // hiding select

        // The signed-in account's email fills whichever email field matches the account type, but
        // only when that field is blank. A non-zero orgId counts as a corporate account. Any fill
        // is saved right away through the view model.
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
                    viewModel.setUpdateTravelerProfileRequest(RequestWithToken(requireContext(), this))
                }
            }
        }

        // The expiry date field becomes visible only for the "us_citizen" status and is never
        // hidden here.
        profile?.usResidentInfo?.status?.let {
            if (it == "us_citizen") {
                binding.get()!!.tvUSResidentExpDate.visible = true
            }
        }

        with(binding.get()!!.tvPhone) {
            // A country change clears only the "select country code" error. Any other message in
            // tvError stays.
            ccp.setOnCountryChangeListener {
                if (tvError.text == getLabel("select_country_code")) {
                    TextInputHelper.setMessage(tvError, ccp.getTextView_selectedCountry(), tvTitle, isError = false)
                }
            }
        }

        with(binding.get()!!.tvWorkPhone) {
            ccp.setOnCountryChangeListener {
                if (tvError.text == getLabel("select_country_code")) {
                    TextInputHelper.setMessage(tvError, ccp.getTextView_selectedCountry(), tvTitle, isError = false)
                }
            }
        }
    }

    fun setupEditorActions() {
        binding.get()!!.apply {
            // The IME chain runs surname → given name → phone → preferred name → residency picker.
            // The cursor move is posted so it applies after the focus change settles.
            tvSurname.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.tvGivenName.inputField.requestFocus()
                    binding.get()!!.tvGivenName.inputField.post {
                        binding.get()!!.tvGivenName.inputField.setSelection(binding.get()!!.tvGivenName.inputField.length())
                    }
                    return true
                }

            })
            tvGivenName.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.tvPhone.inputField.requestFocus()
                    binding.get()!!.tvPhone.inputField.post {
                        binding.get()!!.tvPhone.inputField.setSelection(binding.get()!!.tvPhone.inputField.length())
                    }
                    return true
                }

            })
            tvPhone.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.tvPreferName.inputField.requestFocus()
                    binding.get()!!.tvPreferName.inputField.post {
                        binding.get()!!.tvPreferName.inputField.setSelection(binding.get()!!.tvPreferName.inputField.length())
                    }
                    return true
                }

            })
            // The preferred-name action ends the first chain. It marks the info as changed and
            // opens the residency selection.
            tvPreferName.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    v!!.clearFocus()
                    // Inside this apply block, viewModel resolves to the binding's variable, which
                    // onCreateView sets to the presenter, not to the fragment's ProfileViewModel.
                    setPersonalInfoChange(true)
                    (viewModel as PersonalInfoHandler).selectResidency()
                    return true
                }

            })
            // The second chain runs work email → personal email → work phone → occupation → job
            // title → social network picker.
            tvWorkEmail.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                    binding.get()!!.tvPersonalEmail.inputField.requestFocus()
                    binding.get()!!.tvPersonalEmail.inputField.post {
                        binding.get()!!.tvPersonalEmail.inputField.setSelection(binding.get()!!.tvPersonalEmail.inputField.length())

                    }
                    return true
                }

            })
            tvPersonalEmail.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.tvWorkPhone.inputField.requestFocus()
                    binding.get()!!.tvWorkPhone.inputField.post {
                        binding.get()!!.tvWorkPhone.inputField.setSelection(binding.get()!!.tvWorkPhone.inputField.length())

                    }
                    return true
                }

            })
            tvWorkPhone.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.tvOccupation.inputField.requestFocus()
                    binding.get()!!.tvOccupation.inputField.post {
                        binding.get()!!.tvOccupation.inputField.setSelection(binding.get()!!.tvOccupation.inputField.length())
                    }
                    return true
                }

            })
            tvOccupation.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    binding.get()!!.tvJobTitle.inputField.requestFocus()
                    binding.get()!!.tvJobTitle.inputField.post {
                        binding.get()!!.tvJobTitle.inputField.setSelection(binding.get()!!.tvJobTitle.inputField.length())
                    }
                    return true
                }

            })

            tvJobTitle.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    setPersonalInfoChange(true)
                    (viewModel as PersonalInfoHandler).selectSocialNetwork(v!!)
                    return true
                }

            })

            // The social network id action ends the form. It only marks the info as changed and
            // does not move focus.
            tvSocialNetworkId.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    setPersonalInfoChange(true)
                    return true
                }

            })

        }
    }

    fun bindLabels() {
        binding.get()?.apply {

            tvTitle.setText(getLabel("personal"))
            tvSurname?.setHint(getLabel("surname"))
            tvSurname?.setError(getLabel("surname_holder"))
            tvGivenName?.setHint(getLabel("given_name"))
            tvGivenName?.setError(getLabel("givename_holder"))
            tvPhone?.setPlaceholder(getLabel("phone"))
            tvPhone?.setErrorText(getLabel("phone_holder"))
            tvPreferName?.setErrorText(getLabel("prefer_name"))
            tvPreferName.setHint(getLabel("prefer_name_holder"))
            tvResidency?.setError(getLabel("residency"))
            tvResidency?.setHint(getLabel("choose_from_list"))

            this.tvMaritalStatus?.setError(getLabel("marital_status"))
            this.tvMaritalStatus?.setHint(getLabel("choose_from_list"))

            tvWorkEmail?.setHint(getLabel("work_email"))
            tvWorkEmail?.setError(getLabel("email_holder"))
            tvPersonalEmail?.setHint(getLabel("personal_email"))
            tvPersonalEmail?.setError(getLabel("email_holder"))
            tvWorkPhone.setPlaceholder(getLabel("work_phone_number"))
            tvWorkPhone.setErrorText(getLabel("phone_holder"))
            tvJobTitle?.setHint(getLabel("job_title"))
            tvJobTitle?.setError(getLabel("job_title_holder"))
            tvOccupation?.setHint(getLabel("occupation"))

            tvSocialNetwork?.setText(getLabel("social_network"))
            tvSocialNetworkChannel?.setError(getLabel("social_network_channel"))
            tvSocialNetworkChannel?.setHint(getLabel("choose_from_list"))
            tvSocialNetworkId?.setHint(getLabel("social_network_id"))
            tvSocialNetworkId?.setError(getLabel("social_network_placeholder"))

            homeAddress?.setStreetAddress(getLabel("add_new"))
            homeAddress?.setCityName(getLabel("home_address"))
            homeAddress?.tvSelect?.text = getLabel("select")
            homeAddress?.editAddressBinding?.editAddress?.text = getLabel("edit")


            tvResidentInfo?.text = getLabel("us_resident_info")
            tvUSResidentStatus?.setError(getLabel("us_resident_status"))
            tvUSResidentStatus?.setHint(getLabel("choose_from_list"))

            tvUSResidentExpDate?.setError(getLabel("us_resident_date"))
            tvUSResidentExpDate?.setHint(getLabel("select_a_date"))


            // Both pickers show the localized "select" label until a country is chosen.
            tvPhone.ccp.textView_selectedCountry.text = getLabel("select")
            tvWorkPhone.ccp.textView_selectedCountry.text = getLabel("select")


        }
    }

    fun setupToolbar() {
        binding.get()!!.toolBarContainer.findViewById<View>(R.id.toolbar).let {
            // The toolbar arrow goes through onBackPressed, so the unsaved-changes dialog applies
            // there too.
            setUpToolBar(it as Toolbar, getLabel("personal"), R.drawable.ic_arrow_left, {
                onBackPressed()
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating, so repeated calls never stack a second Done item.
        // Item 0 is that single item from only_done.
        menu.clear()
        inflater.inflate(R.menu.only_done, menu)
        val item = menu.getItem(0)
        item.title = getLabel("done")

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before labels, the profile and the presenter are attached.
        // setupCountryCodePickers reads both the binding and the profile, so it comes after them.
        val binding1 = DataBindingUtil.inflate<PersonalInfoFragmentBinding>(inflater, R.layout.personal_info_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, binding1)
        presenter = PersonalInfoHandler()
        bindLabels()
        binding.get()?.travelerProfile = profile
        presenter?.setProfile(profile)
        presenter?.setPresenter(getBasePresenter())
        presenter?.setBinding(binding)
        presenter?.setHost(this)
        binding.get()?.viewModel = presenter
        setupCountryCodePickers()
        setupToolbar()
        setupEditorActions()

        return binding1.root
    }

    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                R.id.action_done -> {
                    // Done runs the same presenter initialize as the dialog's "Save".
                    presenter?.initialize(requireContext())
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    fun setListener(form: ResultCallback<TravelerProfile>?) {
        resultCallback = form
    }

    companion object {
        private var TAG = "PersonalInfoFragment"
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * The update flow hides the keyboard and shows the loading state on LOADING. On error, it
     * reports the code and message and stays on the screen.
     */
    private fun handleProfileState(resource: Resource<AddTravelerProfileResponse>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                hideKeyboard()
                setLoadingState("updateTravelerProfile")
                showLoading(true)
            }
            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                // The same tag guard applies here: ERROR and SUCCESS are handled only after this
                // screen's own update has reported LOADING.
                if (isVisible() && getLoadingState() == "updateTravelerProfile") {
                    hideLoading()
                    showLoading(false)
                    showError(resource.code, resource.message)
                }
            }
            ResourceStatus.SUCCESS -> {
                if (isVisible() && getLoadingState() == "updateTravelerProfile") {
                    hideLoading()
                    showLoading(false)
                    // The server's copy replaces the local profile. If the response carries no
                    // data, profile becomes null, and that null is what the callback receives.
                    profile = resource.data?.profile
                    // A save started only to store the account email must not close the screen or
                    // report a result, so its success just keeps the returned profile and clears
                    // the flag.
                    if(pendingEmailSave){
                        pendingEmailSave = false
                        return
                    }
                    resultCallback?.onResult(profile)
                    getBasePresenter().backToPresenter()
                }
            }
        }
    }
}
