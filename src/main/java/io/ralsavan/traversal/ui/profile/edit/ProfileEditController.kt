/*
 * Handles the personal-info edit screen: it turns clicks on rows into selection dialogs, a date
 * picker or sub-screens, and writes each choice straight into the held TravelerProfile. It shares
 * five pieces of state, set through the setters: the binding, host fragment, navigator, profile
 * and view model. These must be set before clicks or saves arrive. To save, hasChanges first
 * compares the profile with the host's JSON snapshot. Then validateAndSave builds validation rules
 * for the changed form and, if every rule passes, sends a copy of the profile with its phone
 * fields rebuilt to the view model as an update request.
 */
package io.ralsavan.traversal.ui.profile.edit

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.Toast
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.form.validation.InputValidator
import io.ralsavan.traversal.form.validation.ValidationCallback
import io.ralsavan.traversal.form.validation.ValidationField
import io.ralsavan.traversal.form.validation.ValidationResult
import io.ralsavan.traversal.form.validation.ValidationRule
import io.ralsavan.traversal.databinding.TravelerProfileBinding2
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.MaritalStatusVisaType
import io.ralsavan.traversal.model.SocialNetworkModel
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar

/**
 * Click handler and save logic for PersonalInfoFragment; every dependency is held as a nullable
 * field, so most actions do nothing while a field is unset.
 */
class PersonalInfoHandler: ClickGuard() {
    /**
     * Wrapped binding; each access goes through get(), which may return null once the wrapper has
     * cleared it.
     */
    private var binding: AutoClearedValue<TravelerProfileBinding2> ?= null
    /**
     * Owning fragment; it supplies the profile JSON snapshot, localized strings and the refresh
     * and back calls.
     */
    private var host: PersonalInfoFragment ?= null
    private var presenter: FragmentNavigator ?= null
    /**
     * Profile being edited in place: dialogs and callbacks write to it directly, and hasChanges
     * and validateAndSave read from it.
     */
    private var profile: TravelerProfile ?= null
    private var viewModel: ProfileViewModel ?= null

    /**
     * Dispatches on the clicked view's parent id rather than its own, so a tap anywhere inside a
     * row counts as a tap on that row.
     */
    override fun onSingleClick(v: View) {
        val context = v.context
        when ((v.parent as View).id) {
            R.id.contact -> {
                storeProfileId()
                presenter?.showContactInfo()
            }
            R.id.tvHomeAddress -> updateHomeAddress(false)
            R.id.tvMaritalStatus -> {
                //display mariatal status dialog
                var selectedIndex = MaritalStatusVisaType.INSTANCE.stringArray.indexOf(profile?.maritalStatus)
                if (selectedIndex == -1){
                    selectedIndex = 0
                }
                // The item listener updates this value on each tap, and the confirm listener reads
                // it. So the profile changes only when the dialog is confirmed, not while the user
                // browses options.
                var currentSelection = selectedIndex
                DialogHelper.displaySelectRadioDialog(v, context, TraversalApp.getStringLocalization("marital_status"), MaritalStatusVisaType.INSTANCE.displayStringArray, selectedIndex, DialogInterface.OnClickListener { dialog, which -> currentSelection = which }, DialogInterface.OnClickListener { dialog, which ->
                    profile?.maritalStatus = MaritalStatusVisaType.INSTANCE.stringArray[currentSelection]
                    profile?.maritalStatusDisplay = MaritalStatusVisaType.INSTANCE.displayStringArray[currentSelection]
                })
            }
            R.id.tvResidency -> selectResidency()
            R.id.tvSocialNetworkChannel -> selectSocialNetwork(v)
            R.id.tvUSResidentExpDate -> {
                // The stored UTC expiry date becomes a local Calendar to preselect in the picker;
                // with no stored date the picker opens on the current date.
                var calendar = DateTimeHelper.convertUtcToLocalTime(profile?.usResidentInfo?.expDate)
                if (calendar == null){
                    calendar = Calendar.getInstance()
                }
                // Today with its time removed through removeTime is passed to the picker and
                // reused in the listener to reject past days.
                var maxDate = Calendar.getInstance()
                DateTimeHelper.removeTime(maxDate)
                DialogHelper.displayDatePickerDialog(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null, maxDate, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    //check min date with chosen date
                    var chosenDate = Calendar.getInstance()
                    // The chosen day is set to midnight so it compares on the same footing as
                    // maxDate.
                    chosenDate.set(year, month , dayOfMonth, 0, 0 ,0)
                    // Comparing whole seconds rejects any day before today with a toast and leaves
                    // the profile unchanged; choosing today gives equal seconds and is accepted.
                    if(maxDate != null && chosenDate.timeInMillis / 1000 < maxDate.timeInMillis / 1000) {
                        Toast.makeText(context, TraversalApp.getStringLocalization("please_input_valid_day"), Toast.LENGTH_LONG).show()
                        return@OnDateSetListener
                    }

                    //local time
                    var expDateDisplay = DateTimeHelper.convertToDateFormat(DateTimeHelper.DATE_FORMAT_6, (month + 1).toString() + "/" + dayOfMonth + "/" + year, DateTimeHelper.DATE_FORMAT_2)

                    //UTC
                    var expDate = DateTimeHelper.convertDateTimeToUtc( (month + 1).toString() + "/" + dayOfMonth + "/" + year, DateTimeHelper.DATE_FORMAT_6, "UTC")

                    profile?.usResidentInfo?.expDateDisplay = expDateDisplay
                    profile?.usResidentInfo?.expDate = expDate
                }, true)
            }
            R.id.tvUSResidentStatus -> {
                //display us resituent dialog
                val options = listOf("us_citizen", "us_residence_permit", "us_work_visa", "us_study_visa")
                val displayOptions = listOf(TraversalApp.getStringLocalization("us_citizen"), TraversalApp.getStringLocalization("us_residence_permit"), TraversalApp.getStringLocalization("us_work_visa"), TraversalApp.getStringLocalization("us_study_visa"))
                var selectedIndex = options.indexOf(profile?.usResidentInfo?.status)
                if (selectedIndex == -1){
                    selectedIndex = 0
                }
                var currentSelection = selectedIndex
                val dialogTitle = TraversalApp.getStringLocalization("us_resident_status")
                DialogHelper.displaySelectRadioDialog(v, context, dialogTitle, displayOptions.toTypedArray<String>(), selectedIndex, DialogInterface.OnClickListener { dialog, which -> currentSelection = which }, DialogInterface.OnClickListener { dialog, which ->
                    profile?.usResidentInfo?.statusDisplay = displayOptions[currentSelection]
                    profile?.usResidentInfo?.status = options[currentSelection]
                    // Index 0 is "us_citizen". For it the expiry date is cleared and the
                    // middleNameInput row is hidden; any other status shows that row.
                    if (currentSelection == 0){
                        profile?.usResidentInfo?.expDate = null
                        profile?.usResidentInfo?.expDateDisplay = null
                        binding?.get()?.middleNameInput?.root?.visibility = View.GONE
                    } else {
                        binding?.get()?.middleNameInput?.root?.visibility = View.VISIBLE
                        // The scroll waits 200 ms so the newly shown row has been laid out before
                        // scrolling to the bottom.
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding?.get()?.scrollView?.fullScroll(View.FOCUS_DOWN)
                        }, 200)
                    }
                })
            }
        }

        // A click on a view nested one level deeper, whose grandparent is tvHomeAddress, opens the
        // address screen with isFromSummary set to true.
        if ((v.parent.parent as View).id == R.id.tvHomeAddress){
            updateHomeAddress(true)
        }
    }

    /**
     * Opens the address screen with the current home address. On a result it stores the address,
     * even a null one, rebinds the profile so the row updates, and pops back to this fragment's
     * tag.
     */
    fun updateHomeAddress(isFromSummary: Boolean){
        presenter?.showAddressInfo(isFromSummary, profile?.homeAddress, object: ResultCallback<MailingAddress> {
            override fun onResult(o: MailingAddress?) {
                profile?.homeAddress = o
                binding?.get()?.setTravelerProfile(profile)
                presenter?.popToTag(PersonalInfoFragment.getTag())
            }
        })
    }

    /**
     * Opens country selection. A null result is ignored; otherwise the display name and alpha-3
     * code are stored before leaving the picker.
     */
    fun selectResidency(){
        presenter?.showCountrySelect(null, false, CountryDisplay.COUNTRY, callback = object: ResultCallback<Country> {
            override fun onResult(o: Country?) {
                o?.let {
                    profile?.residencyDisplay = it.displayName
                    profile?.residency = it.isoAlpha3
                    host?.onBackPressed2()
                    // After a 500 ms delay, the alpha-2 code pre-fills the country of each phone
                    // field that is still empty, and then the host's inputs and views are
                    // refreshed.
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.isoAlpha2?.let { countryCode ->

                            //auto populate phone number with same countryCode

                            if (binding?.get()?.birthdayInput?.inputField?.text?.length == 0){
                                binding?.get()?.birthdayInput?.countryCodeInput?.setCountryForNameCode(countryCode)
                                // The full number is read back from the widget after the country
                                // is set and then written again, keeping the profile and the
                                // widget the same.
                                profile?.phone = binding?.get()?.birthdayInput?.countryCodeInput?.fullNumber
                                profile?.phone?.let {
                                    binding?.get()?.birthdayInput?.countryCodeInput?.fullNumber = it
                                }
                            }

                            // The stateInput widget holds the work phone number and follows the
                            // same empty-only rule as the phone above.
                            if (binding?.get()?.stateInput?.inputField?.text?.length == 0){
                                binding?.get()?.stateInput?.countryCodeInput?.setCountryForNameCode(countryCode)
                                profile?.workPhoneNumber = binding?.get()?.stateInput?.countryCodeInput?.fullNumber
                                profile?.workPhoneNumber?.let {
                                    binding?.get()?.stateInput?.countryCodeInput?.fullNumber = it
                                }
                            }
                        }

                        host?.refreshInputs()
                        host?.refreshViews()

                    }, 500)
                }
            }

        })
    }

    /**
     * Social network selection uses the same pattern: an unknown channel falls back to index 0,
     * and the profile changes only on confirm.
     */
    fun selectSocialNetwork(v: View){
        //display social network dialog
        val options = SocialNetworkModel.INSTANCE.stringArray
        var selectedIndex = options.indexOf(profile?.socialNetwork?.channel)
        if (selectedIndex == -1){
            selectedIndex = 0
        }
        var currentSelection = selectedIndex
        DialogHelper.displaySelectRadioDialog(v, v.context, TraversalApp.getStringLocalization("select_social_network"), SocialNetworkModel.INSTANCE.displayStringArray, selectedIndex, DialogInterface.OnClickListener { dialog, which -> currentSelection = which }, DialogInterface.OnClickListener { dialog, which ->
            profile?.socialNetwork?.channelDisplay = SocialNetworkModel.INSTANCE.displayStringArray[currentSelection]
            profile?.socialNetwork?.channel = SocialNetworkModel.INSTANCE.stringArray[currentSelection]
        })
    }

    /**
     * Does no setup of its own; calling it runs the full validate-and-save path.
     */
    fun initialize(context: Context) {
        validateAndSave(context)
    }

    /**
     * Rebuilds the phone fields from the widgets before comparing, because those values live in
     * the inputs rather than in the profile. The whole profile serialized to a string must then
     * equal the host's profileJson for the result to be false. host and binding must be set, or
     * the non-null assertions throw.
     */
    fun hasChanges(): Boolean {
        var ret = false

        var phone: String? = null
        var workPhoneNumber: String? = null
        var compareProfile: TravelerProfile? = null
        val profileJson = host!!.profileJson
        if (profile != null) {
            // While the country label still reads the localized "select" text, no country is
            // chosen. The raw typed text is then used, or null when blank. Otherwise the number
            // with its plus prefix is used.
            if (binding!!.get()?.birthdayInput?.countryCodeInput?.textView_selectedCountry?.text != host!!.localizedString("select")) {
                phone = binding!!.get()!!.birthdayInput.countryCodeInput.fullNumberWithPlus
            } else {
                phone = if (binding!!.get()!!.birthdayInput.inputField.text.toString().isBlank()) null else binding!!.get()!!.birthdayInput.inputField.text.toString()
            }

            if (binding?.get()?.stateInput?.countryCodeInput?.textView_selectedCountry?.text != host!!.localizedString("select")) {
                workPhoneNumber = binding!!.get()!!.stateInput.countryCodeInput.fullNumberWithPlus
            } else {
                workPhoneNumber = if (binding!!.get()!!.stateInput.inputField.text.toString().isBlank()) null else binding!!.get()!!.stateInput.inputField.text.toString()
            }

            // The comparison uses a copy with the rebuilt phone values, so the held profile is not
            // changed by the check.
            compareProfile = profile!!.copy(phone = phone, workPhoneNumber = workPhoneNumber)
        }
        // With no profile, compareProfile stays null and the snapshot is compared against whatever
        // exposeModelToString returns for null.
        ret = profileJson != StringHelper.exposeModelToString(compareProfile)
        return ret
    }

    /**
     * Stores the host profile's id in the shared singleton before the contact screen opens, so
     * that screen can read it.
     */
    fun storeProfileId(){
        SingletonItem.profileId = host?.profile?.id
    }

    /**
     * Builds a validator whose rules depend on the current profile. Given name and surname are
     * always checked. Phone numbers are checked only when typed. The other fields are checked only
     * when they hold a value.
     */
    fun validateAndSave(context: android.content.Context) {
        val validator = InputValidator()

        //only validate if there are changes
        if (hasChanges()) {

            // Each rule pairs a ValidationField with a rule. The field gets a localized label, the
            // value to test, and the views that belong to that input.
            binding?.get()?.firstNameInput?.apply {
                validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("given_name"), profile?.givenName, *arrayOf(inputField, labelView, hintView)), ValidationRule.NON_EMPTY))
            }

            binding?.get()?.genderInput?.apply {
                validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("surname"), profile?.surname, *arrayOf(inputField, labelView, hintView)), ValidationRule.NON_EMPTY))
            }

            binding?.get()?.birthdayInput?.apply {
                val text = inputField?.text?.toString()

                // The phone number is validated only when text is entered; an empty field adds no
                // rule.
                if (!text.isNullOrBlank()) {
                    // Without a chosen country, the phone rule gets a null value and the helper
                    // text asks the user to pick a country code.
                    if (countryCodeInput?.textView_selectedCountry?.text == host?.localizedString("select")) {

                        //show helper text
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), null, *arrayOf(this.countryCodeInput.textView_selectedCountry, this.counter, this.instructionText)), ValidationRule.PHONE_FORMAT))
                        TextInputHelper.setMessage(this.counter, this.countryCodeInput.textView_selectedCountry, this.instructionText, host?.localizedString("select_country_code"), false)
                    } else {
                        // With a country chosen, the helper message is reset and the full number,
                        // including the country code, is checked for phone format.
                        TextInputHelper.setMessage(this.counter, this.countryCodeInput.textView_selectedCountry, this.instructionText, disabled = false)
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("phone"), binding?.get()?.birthdayInput?.countryCodeInput?.fullNumber, *arrayOf(this.inputField, this.counter, this.instructionText)), ValidationRule.PHONE_FORMAT))
                    }
                }
            }

            // Optional text fields from here on add a rule only when the profile holds a non-blank
            // value.
            if (!profile?.preferName.isNullOrBlank()) {
                binding?.get()?.passportInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("prefer_name"), profile?.preferName, *arrayOf(inputField, labelView, instructionView)), ValidationRule.NON_EMPTY))
                }
            }

            if (!profile?.residency.isNullOrBlank()) {
                binding?.get()?.expiryInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("residency"), profile?.residency, *arrayOf(inputField, counter, instructionText)), ValidationRule.NON_EMPTY))
                }
            }

            if (!profile?.maritalStatus.isNullOrBlank()) {
                binding?.get()?.emailInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("marital_status"), profile?.maritalStatus, *arrayOf(inputField, counter, instructionText)), ValidationRule.NON_EMPTY))
                }
            }

            // Work and personal email are checked for email format only when present, so leaving
            // them empty is allowed.
            if (!profile?.workEmail.isNullOrBlank()) {
                binding?.get()?.postalCodeInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("work_email"), profile?.workEmail, *arrayOf(inputField, labelView, hintView)), ValidationRule.EMAIL_FORMAT))
                }
            }

            if (!profile?.personalEmail.isNullOrBlank()) {
                binding?.get()?.countryInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("personal_email"), profile?.personalEmail, *arrayOf(inputField, labelView, hintView)), ValidationRule.EMAIL_FORMAT))
                }
            }

            // The work phone is read from the stateInput text field and follows the same two
            // branches as the phone above.
            val workPhoneNumber = binding?.get()?.stateInput?.inputField?.text?.toString()

            if (!workPhoneNumber.isNullOrBlank()) {
                if (binding?.get()?.stateInput?.countryCodeInput?.textView_selectedCountry?.text == host?.localizedString("select")) {
                    binding?.get()?.stateInput?.apply {
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("work_phone_number"), null, *arrayOf(this.inputField, this.counter, this.instructionText)), ValidationRule.PHONE_FORMAT))
                        TextInputHelper.setMessage(this.counter, this.countryCodeInput.textView_selectedCountry, this.instructionText, host?.localizedString("select_country_code"), false)
                    }
                } else {
                    binding?.get()?.stateInput?.apply {
                        TextInputHelper.setMessage(this.counter, this.countryCodeInput.textView_selectedCountry, this.instructionText, disabled = false)
                        validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("work_phone_number"), binding?.get()?.stateInput?.countryCodeInput?.fullNumber, *arrayOf(this.inputField, this.counter, this.instructionText)), ValidationRule.PHONE_FORMAT))
                    }
                }
            }

            if (!profile?.jobTitle.isNullOrBlank()) {
                binding?.get()?.lastNameInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("job_title"), profile?.jobTitle, *arrayOf(inputField, labelView, hintView)), ValidationRule.NON_EMPTY))
                }
            }

            if (!profile?.occupation.isNullOrBlank()) {
                binding?.get()?.phoneInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("occupation"), profile?.occupation, *arrayOf(inputField, labelView, hintView)), ValidationRule.NON_EMPTY))
                }
            }

            if (!profile?.socialNetwork?.channel.isNullOrBlank()) {
                binding?.get()?.nationalityInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("social_network_channel"), profile?.socialNetwork?.channel, *arrayOf(inputField, counter, instructionText)), ValidationRule.NON_EMPTY))
                }
            }

            if (!profile?.socialNetwork?.socialId.isNullOrBlank()) {
                binding?.get()?.issuingCountryInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("social_network_id"), profile?.socialNetwork?.socialId, *arrayOf(inputField, labelView, hintView)), ValidationRule.NON_EMPTY))
                }
            }

            if (!profile?.usResidentInfo?.status.isNullOrBlank()) {
                binding?.get()?.cityInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("us_resident_status"), profile?.usResidentInfo?.status, *arrayOf(inputField, counter, instructionText)), ValidationRule.NON_EMPTY))
                }
            }

            // The expiry date rule is added only while a date is stored; choosing the citizen
            // status clears it, which drops this rule.
            if (!profile?.usResidentInfo?.expDate.isNullOrBlank()) {
                binding?.get()?.middleNameInput?.apply {
                    validator.addItem(Pair(ValidationField(TraversalApp.getStringLocalization("us_resident_date"), profile?.usResidentInfo?.expDate, *arrayOf(inputField, counter, instructionText)), ValidationRule.NON_EMPTY))
                }
            }
        }

        validator.callback = (object : ValidationCallback {
            override fun onValidated(passedResults: java.util.ArrayList<Pair<ValidationField<*>, ValidationResult>>, failedResults: java.util.ArrayList<Pair<ValidationField<*>, ValidationResult>>, message: String?, resultCode: Int) {
                // Any failed rule shows the validator's message as a popup, and nothing is sent.
                if (failedResults.isNotEmpty()) {
                    validator.showMessage(context, InputValidator.DisplayType.POPUP)
                } else {
                    // When every rule passes, the host is told to display errors, and the request
                    // is built from a copy of the profile.
                    host?.setDisplayErrors(true)

                    // The phone overrides below go into a copy so the held profile keeps its own
                    // values.
                    val profileEdit = profile?.copy()

                    // Unlike hasChanges, an unchosen country here sets the phone to null even if
                    // text was typed; validation has already rejected a typed number without a
                    // country.
                    if (binding?.get()?.birthdayInput?.countryCodeInput?.textView_selectedCountry?.text != host?.localizedString("select")){
                        profileEdit?.phone = binding?.get()?.birthdayInput?.countryCodeInput?.fullNumberWithPlus
                    } else {
                        profileEdit?.phone = null
                    }

                    if (binding?.get()?.stateInput?.countryCodeInput?.textView_selectedCountry?.text != host?.localizedString("select")){
                        profileEdit?.workPhoneNumber = binding?.get()?.stateInput?.countryCodeInput?.fullNumberWithPlus
                    } else {
                        profileEdit?.workPhoneNumber = null
                    }

                    // The update is handed to the view model as a token request built with the
                    // calling context; nothing is sent when the profile is null.
                    profileEdit?.let { profileEdit ->
                        viewModel?.setUpdateTravelerProfileRequest(RequestWithToken(context, profileEdit))
                    }
                }
            }

        })

        // Errors are enabled on the validator before validate runs, so failed fields can be
        // marked.
        validator.displayErrors = true
        validator.validate()
    }

    /**
     * Plain accessors for the injected state; each may return null until its setter has been
     * called.
     */
    fun getBinding(): AutoClearedValue<TravelerProfileBinding2> ?= binding
    fun getHost(): PersonalInfoFragment ?= host
    fun getPresenter(): FragmentNavigator ?= presenter
    fun getProfile(): TravelerProfile ?= profile
    fun getViewModel(): ProfileViewModel ?= viewModel

    /**
     * Setters inject the dependencies; the host is expected to call them before any click or save
     * reaches this handler.
     */
    fun setBinding(binding: AutoClearedValue<TravelerProfileBinding2> ?) {
        this.binding = binding
    }

    fun setHost(host: PersonalInfoFragment ?){
        this.host = host
    }

    fun setPresenter(presenter: FragmentNavigator ?){
        this.presenter = presenter
    }

    fun setProfile(profile: TravelerProfile ?){
        this.profile = profile
    }

    fun setViewModel(viewModel: ProfileViewModel ?) {
        this.viewModel = viewModel
    }
}
