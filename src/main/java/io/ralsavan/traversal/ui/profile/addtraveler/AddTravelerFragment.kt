/*
 * Builds the screen where a new traveler is entered (surname, given name and phone with a country
 * code) and sends it through a presenter and view model. onCreateView inflates the binding, fills
 * in localized strings, links a PersonalInfoPresenter to the binding and to one shared
 * TravelerProfile, and sets up field listeners. onActivityCreated then observes the add-traveler
 * result, acting on ERROR or SUCCESS only while a request tagged by its own LOADING branch is
 * pending. On success it either goes back with a RefreshEvent or opens the created profile, and
 * back navigation posts the same RefreshEvent before popping.
 */
package io.ralsavan.traversal.ui.profile.addtraveler

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import io.ralsavan.traversal.databinding.TravelerProfileBinding
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus

class AddTravelerFragment : BaseFragment(), OnBackPressedHandler {


    /**
     * Set in onCreateView; as a lateinit, any method that reads it before then throws.
     */
    lateinit var binding: AutoClearedValue<TravelerProfileBinding>
    /**
     * Created in onCreateView and given its viewModel in observeViewModel, so observeViewModel
     * must run after onCreateView, which onActivityCreated guarantees.
     */
    lateinit var handler: PersonalInfoPresenter
    /**
     * False unless the arguments carry "select_from_traveler"; it chooses where a successful save
     * navigates.
     */
    var selectFromTraveler = false
        private set

    companion object {
        private var TAG = "AddTravelerFragment"
        fun getTag(): String {
            return TAG
        }
    }

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are resolved through this
     * fragment's component.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)

    val viewModel: ProfileViewModel by viewModels()

    /**
     * One instance is handed both to the binding and to handler.profile, so the binding and the
     * presenter hold the same object.
     */
    private val travelerProfile = TravelerProfile()

    /**
     * With no arguments bundle the flag keeps its default of false.
     */
    override fun readArguments() {
        val bundle: Bundle? = getArguments()
        if (bundle != null) {
            selectFromTraveler = bundle.getBoolean("select_from_traveler")
        }
    }

    /**
     * The three watched inputs are the surname, given name and phone fields; each update
     * recomputes whether the save button is enabled from handler.areFieldsFilled().
     */
    fun setupFilledListener() {
        val listenerEditTextFields = ArrayList<TextView>()
        listenerEditTextFields.add(binding.get().firstCard.inputField)
        listenerEditTextFields.add(binding.get().thirdCard.inputField)
        listenerEditTextFields.add(binding.get().secondCard.inputField)
        EditTextFilledListener.newInstance(
            listenerEditTextFields,
            object : EditTextFilledListener.ItemCallBack {
                override fun onUpdate() {
                    if (binding.get()?.actionButton != null) {
                        binding.get()?.actionButton?.isEnabled = handler.areFieldsFilled()
                    }
                }
            })
            .startListener()
            .checkFilled()
    }

    /**
     * Returning true marks the back press as handled; the RefreshEvent is posted before popTop,
     * matching the success path taken when selectFromTraveler is set.
     */
    override fun onBackPressed(): Boolean {
        EventBus.getDefault().post(RefreshEvent())
        getNavigationController().popTop()
        return true
    }

    fun setupListeners() {
        val binding_nonNull = binding.get()
        // Surname NEXT moves focus to the given-name field; the caret move is posted so it runs
        // after the focus change, putting it after the existing text.
        binding_nonNull.thirdCard.inputField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.get().firstCard.inputField.requestFocus()
                binding.get().firstCard.inputField.post(object : Runnable {
                    override fun run() {
                        binding.get().firstCard.inputField.setSelection(binding.get().firstCard.inputField.length())
                    }
                })
            }
            // Returning true consumes every editor action, not only NEXT, so the keyboard's
            // default handling never runs for this field.
            true
        }

        binding_nonNull.firstCard.inputField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.get().secondCard.inputField.requestFocus()
                binding.get().secondCard.inputField.post(object : Runnable {
                    override fun run() {
                        binding.get().secondCard.inputField.setSelection(binding.get().secondCard.inputField.length())
                    }
                })
            }
            true
        }

        // DONE on the phone field hides the keyboard and drops focus; the lambda again consumes
        // all actions.
        binding_nonNull.secondCard.inputField.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dismissKeyboard(true)
                v.clearFocus()
            }
            true
        }


        // Re-evaluates the phone message when a country is picked while the country code error shows
        val binding_qr = binding.get().secondCard
        binding_qr.countryCodeInput.setOnCountryChangeListener {
            // The match is exact text equality, so when the counter shows any other message it is
            // left as it is.
            if (binding_qr.counter.text == getLocalizedString("select_country_code")) {
                TextInputHelper.setMessage(
                    binding_qr.counter,
                    binding_qr.countryCodeInput.getTextView_selectedCountry(),
                    binding_qr.instructionText,
                    disabled = false
                )
            }
        }
    }

    /**
     * The toolbar is looked up inside the divider view, and its navigation icon routes to
     * onBackPressed, so both ways back post a RefreshEvent.
     */
    fun setupToolbar() {
        val toolbar =
            binding.get().divider.findViewById<View>(R.id.toolbar) as Toolbar
        this.initToolbar(
            toolbar, null, R.drawable.ic_arrow_left, View.OnClickListener { v: View? ->
                onBackPressed()
            })
    }

    private fun observeViewModel() {
        handler.viewModel = viewModel
        // Removing earlier observers first keeps repeated calls from stacking observers on the
        // same lifecycle owner.
        viewModel.getAddTravelerProfileResult().removeObservers(this.viewLifecycleOwner)
        viewModel.getAddTravelerProfileResult().observe(this.viewLifecycleOwner) { result ->
            if (result != null) {
                when (result.status) {
                    // LOADING records the tag that the ERROR and SUCCESS branches require before
                    // acting.
                    ResourceStatus.LOADING -> {
                        this.setRequestInProgress(true)
                        this.setRequestTag("addTravelerProfileResponse")
                        this.showProgressDialog()
                    }

                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        // With the flag cleared and the tag reset to "", a result delivered again
                        // later, such as on re-observing, skips this block.
                        if (isRequestInProgress() && getRequestTag() == "addTravelerProfileResponse") {
                            this.setRequestInProgress(false)
                            setRequestTag("")
                            this.hideProgressDialog()
                            showError(
                                result.code,
                                result.message
                            )
                        }
                    }

                    ResourceStatus.SUCCESS -> {
                        if (isRequestInProgress() && getRequestTag() == "addTravelerProfileResponse") {
                            this.setRequestInProgress(false)
                            setRequestTag("")
                            hideProgressDialog()

                            // Profile Traveler에서 들어왓을때,
                            if (selectFromTraveler) {
                                EventBus.getDefault().post(RefreshEvent())
                                getNavigationController().popTop()
                            } else {
                                // Passes result.data?.profile, which is null when the result
                                // carries no data.
                                getNavigationController().showTravelerProfile(result.data?.profile, false)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Card roles differ from their names: thirdCard is the surname, firstCard the given name and
     * secondCard the phone; the "phone" key serves as both placeholder and error text.
     */
    fun bindStrings() {
        val binding_nonNull = binding.get()

        binding_nonNull.statusText.setText(getLocalizedString("new_traveler"))

        binding_nonNull.thirdCard.setErrorText(getLocalizedString("surname"))
        binding_nonNull.thirdCard.setHint(getLocalizedString("surname_holder"))
        binding_nonNull.firstCard.setErrorText(getLocalizedString("given_name"))
        binding_nonNull.firstCard.setHint(getLocalizedString("givename_holder"))
        binding_nonNull.secondCard.setPlaceholder(getLocalizedString("phone"))

        binding_nonNull.secondCard.setErrorText(getLocalizedString("phone"))
        binding_nonNull.actionButton.setText(getLocalizedString("save"))

        binding_nonNull.secondCard.countryCodeInput.getTextView_selectedCountry()
            .setText(getLocalizedString("select"))
    }


    /**
     * Runs after onCreateView, so binding and handler already exist for observeViewModel and
     * setupToolbar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
        setupToolbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the root is returned below for the fragment to
        // attach.
        var binding_raw =
            DataBindingUtil.inflate<TravelerProfileBinding>(
                inflater,
                R.layout.add_traveler_fragment, container,
                false, bindingComponent
            )

        this.binding = AutoClearedValue(this, binding_raw)

        binding.get().setTravelerProfile(travelerProfile)

        bindStrings()

        // handler must be assigned before setupFilledListener, whose callback calls
        // handler.areFieldsFilled(); a lateinit read before assignment throws.
        handler = PersonalInfoPresenter(getNavigationController())
        binding.get().setPresenter(handler)
        handler.binding = binding
        handler.fragment = this

        handler.profile = travelerProfile

        setupFilledListener()

        // Links the phone input to the country picker so the picker works on the number typed
        // there.
        binding.get()?.secondCard?.countryCodeInput?.registerCarrierNumberEditText(
            binding.get()?.secondCard?.inputField
        )

        // Clears focus and hides the keyboard before opening the country dialog; when initial
        // scrolling is enabled, the currently selected country code is passed so the dialog opens
        // at that country.
        binding.get()?.secondCard?.countryCodeInput?.overrideClickListener(View.OnClickListener {
            it.clearFocus()

            val imm: InputMethodManager? =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

            if (imm != null) {
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }

            val countryCodePickerView =
                binding.get()?.secondCard?.countryCodeInput
            if (countryCodePickerView?.isDialogInitialScrollToSelectionEnabled == true) {
                val selectedCountryNameCode: String? =
                    binding.get()?.secondCard?.countryCodeInput?.getSelectedCountryNameCode()
                countryCodePickerView.launchCountrySelectionDialog(
                    selectedCountryNameCode
                )
            } else {
                binding.get()?.secondCard?.countryCodeInput?.launchCountrySelectionDialog()
            }
        })

        // Prefills the picker only when the profile already holds a phone number.
        travelerProfile.phone?.let {
            binding.get()?.secondCard?.countryCodeInput?.setFullNumber(it)
        }

        // The instruction row is given an icon and the localized phone instruction as a pair.
        binding.get()?.secondCard?.instructionText?.instructionItem =
            Pair(
                R.drawable.ic_information_gray, getLocalizedString("phone_instruction")

            )


        // Called last, once the cards, picker and strings are configured, since the listeners read
        // those views.
        setupListeners()



        return binding_raw.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
