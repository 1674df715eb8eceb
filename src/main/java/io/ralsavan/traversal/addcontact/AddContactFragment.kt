/*
 * Add-or-edit screen for a single emergency contact, built on a data-bound form. onCreateView
 * inflates the binding, reads the contact and edit flag from the arguments, wires the
 * EmergencyContactEditor handler to the binding, contact and result listener, and then sets up
 * validation and the country-code picker. onActivityCreated runs afterwards to add the toolbar,
 * the edit-mode visuals and the result observers. A string snapshot of the contact taken at load
 * time is compared with the current form to decide whether saving is allowed and whether leaving
 * needs a confirmation. Add, update and delete results all end in a RefreshList event and a
 * navigation up.
 */
package io.ralsavan.traversal.addcontact

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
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
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.model.EmergencyContact
import io.ralsavan.traversal.model.eventbus.RefreshList
import io.ralsavan.traversal.databinding.EmergencyContactBinding
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus

/**
 * Open base class: the empty hooks onSaveClicked, onLeaveClicked, onFieldsSetup and
 * onBindingCreated do nothing here. Because onBindingCreated runs first in onCreateView, it is the
 * point where a subclass can assign handler before onCreateView uses it.
 */
open class AddContactFragment : BaseFragment(), OnBackPressedHandler {

    val viewModel: ProfileViewModel by viewModels()
    /**
     * Passed to DataBindingUtil.inflate so that binding adapters receive this fragment.
     */
    private val bindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var handler: EmergencyContactEditor
    /**
     * Every view access goes through get() on this wrapper, which is created in onCreateView.
     */
    lateinit var binding:  AutoClearedValue<EmergencyContactBinding>
    lateinit var contact: EmergencyContact
    /**
     * Filled only by loadArguments from the "isEdit" argument; the private setter keeps other
     * classes from changing it.
     */
    var isEdit = false
        private set
    /**
     * Assigned in loadArguments from SingletonItem.listener and handed to the handler with
     * setCallback.
     */
    lateinit var listener: ResultCallback<EmergencyContact>
    /**
     * Serialized form of the contact as it was loaded. It is compared case-insensitively with the
     * edited contact and stays null when the fragment has no arguments, which turns off the
     * unsaved-changes prompt.
     */
    private var originalContact: String? = null

    init {
        TraversalApp.localizedString("emergency_contact")
    }

    /**
     * Always returns true, so the back press counts as consumed. The phone is read from the
     * country picker when a country was chosen, otherwise from the raw text if it isn't blank,
     * otherwise it is null. For example, a picker still showing the "select" label with an input
     * of "  " gives null. That phone goes into a copy of the contact, and the result is compared
     * with the snapshot.
     */
    override fun onBackPressed2(): Boolean {
        // A second press that comes too quickly is swallowed without navigating.
        if (!handler.isNotDoubleClick()) return true

        // if user didn't save the edit
        val original = originalContact
        if (original != null) {
            val currentPhone = if (binding.get()?.relationInput?.countryCodeInput?.textView_selectedCountry?.text != localizedString("select")) {
                binding.get().relationInput.countryCodeInput.fullNumberWithPlus
            } else if (!binding.get().relationInput.inputField.text.toString().isBlank()) {
                binding.get().relationInput.inputField.text.toString()
            } else {
                null
            }
            // The snapshot and the current copy differ, so the user is asked before leaving.
            if (!original.equals(StringHelper.exposeModelToString(contact.copy(_phone = currentPhone)), true)) {
                // The two listeners call onSaveClicked and onLeaveClicked. Both do nothing in this
                // class, so this prompt navigates nowhere unless a subclass overrides them.
                DialogHelper.displayConfirmDialog(context, null, localizedString("save_your_changes"), localizedString("save"), localizedString("leave"), localizedString("cancel"), DialogInterface.OnClickListener { _, _ -> onSaveClicked() },  DialogInterface.OnClickListener { _, _ -> onLeaveClicked() })
                return true
            }
        }
        // This point is reached when nothing changed or when there is no snapshot.
        navigator.navigateUp()
        return true
    }

    open fun onSaveClicked() {}

    // Set once the form passed its checks, before the save is confirmed.
    private var validated = false

    fun setValidated(validated: Boolean) {
        this.validated = validated
    }

    open fun onLeaveClicked() {}

    /**
     * Replaced in setupEditTextListener's caller setupValidation; it stays empty until then.
     */
    private var requiredFields = ArrayList<TextView>()

    /**
     * All three results follow one pattern. LOADING stores a request tag, and later statuses act
     * only when the current tag matches and the view is alive. For example, an update result that
     * arrives after a delete has started is ignored. NOTFOUND and ERROR are handled the same way.
     */
    private fun observeResponses() {
        handler.viewModel = viewModel
        // Observe Contact requests and responses
        viewModel.addContactResult.removeObservers(viewLifecycleOwner)
        // Null emissions are skipped by let.
        viewModel.addContactResult.observe(viewLifecycleOwner,  { it?.let {
            when(it.status) {
                ResourceStatus.LOADING -> {
                    requestTag = "addContactResponse"
                    hideKeyboard()
                    setLoading(true)
                }
                ResourceStatus.NOTFOUND -> {
                    if (isViewAlive() && currentRequestTag() == "addContactResponse")  {
                        hideProgress()
                        setLoading(false)
                        showError(it.code, it.message)
                    }
                }
                ResourceStatus.ERROR -> {
                    if (isViewAlive() && currentRequestTag() == "addContactResponse")  {
                        hideProgress()
                        setLoading(false)
                        showError(it.code, it.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (isViewAlive() && currentRequestTag() == "addContactResponse") {
                        hideProgress()
                        // Posted on the default EventBus before navigating up, so that list
                        // screens reload the contacts.
                        EventBus.getDefault().post(RefreshList())
                        navigator.navigateUp()
                    }
                }
            }
        } } )

        // Same pattern as the add result, keyed by its own tag.
        viewModel.updateContactResult.removeObservers(viewLifecycleOwner)
        viewModel.updateContactResult.observe(viewLifecycleOwner,  { it?.let {
            when(it.status) {
                ResourceStatus.LOADING -> {
                    requestTag = "updateContactResponse"
                    hideKeyboard()
                    setLoading(true)
                }
                ResourceStatus.NOTFOUND -> {
                    if (isViewAlive() && currentRequestTag() == "updateContactResponse")  {
                        hideProgress()
                        setLoading(false)
                        showError(it.code, it.message)
                    }
                }
                ResourceStatus.ERROR -> {
                    if (isViewAlive() && currentRequestTag() == "updateContactResponse")  {
                        hideProgress()
                        setLoading(false)
                        showError(it.code, it.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (isViewAlive() && currentRequestTag() == "updateContactResponse") {
                        hideProgress()
                        EventBus.getDefault().post(RefreshList())
                        navigator.navigateUp()
                    }
                }
            }
        } } )

        // Same pattern again, for deletion.
        viewModel.deleteContactResult.removeObservers(viewLifecycleOwner)
        viewModel.deleteContactResult.observe(viewLifecycleOwner,  { it?.let {
            when(it.status) {
                ResourceStatus.LOADING -> {
                    requestTag = "deleteContactResponse"
                    hideKeyboard()
                    setLoading(true)
                }
                ResourceStatus.NOTFOUND -> {
                    if (isViewAlive() && currentRequestTag() == "deleteContactResponse")  {
                        hideProgress()
                        setLoading(false)
                        showError(it.code, it.message)
                    }
                }
                ResourceStatus.ERROR -> {
                    if (isViewAlive() && currentRequestTag() == "deleteContactResponse")  {
                        hideProgress()
                        setLoading(false)
                        showError(it.code, it.message)
                    }
                }
                ResourceStatus.SUCCESS -> {
                    if (isViewAlive() && currentRequestTag() == "deleteContactResponse") {
                        hideProgress()
                        EventBus.getDefault().post(RefreshList())
                        navigator.navigateUp()
                    }
                }
            }
        } } )
    }

    /**
     * The four input fields are collected first, then the onFieldsSetup hook runs. checkFilled is
     * called right after startListener, so the save button already reflects the initial content.
     */
    fun setupValidation() {
        requiredFields = arrayListOf(
            binding.get().phoneInput.inputField,
            binding.get().nameInput.inputField,
            binding.get().addressInput.inputField,
            binding.get().relationInput.inputField)

        onFieldsSetup()

        EditTextFilledListener.newInstance(requiredFields, object : EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                this@AddContactFragment.let { fragment ->
                    with(fragment) {
                        binding.get()?.saveButton?.let { save ->
                            // In edit mode saving is only possible once something changed
                            save.isEnabled = if (handler.isValid()) {
                                if (isEdit) {
                                    originalContact?.equals(StringHelper.exposeModelToString(fragment.contact.copy(
                                        _phone= binding.get().relationInput.countryCodeInput.fullNumberWithPlus)), true)?.not() ?: false
                                } else true
                            } else {
                                false
                            }
                        }
                    }
                }
            }

        } ).startListener().checkFilled()
    }

    /**
     * In edit mode the title view, labelled delete_contact by setLabels, is shown. For a new
     * contact the subtitle is hidden, the title is removed, and the footer text set in setLabels
     * is replaced with new_contact.
     */
    open fun setupEditMode() {
        if (isEdit) {
            binding.get().titleView.visibility = View.VISIBLE
            handler.setEditMode(false)
        } else {
            binding.get().subtitleView.visibility = View.INVISIBLE
            binding.get().footerView.text = localizedString("new_contact")
            binding.get().titleView.visibility = View.GONE
        }

        with(binding.get().relationInput) {
            // When the counter still shows the country-code prompt, picking a country refreshes
            // the message with disabled = false.
            countryCodeInput.setOnCountryChangeListener {
                if (counter.text == localizedString("select_country_code")) {
                    TextInputHelper.setMessage(counter, countryCodeInput.textView_selectedCountry, instructionText, disabled = false)
                }
            }
        }
    }

    /**
     * Runs in onCreateView before the binding variables are assigned. setupEditMode later
     * overrides some of these texts for new contacts.
     */
    open fun setLabels() {
        binding.get().run {

            footerView.text = localizedString("contact")
            subtitleView.text = localizedString("edit")

            phoneInput.run {
               setErrorText(localizedString("surname"))
               hint= localizedString("surname_holder")
           }

            this.nameInput.run {
                setErrorText(localizedString("given_name"))
                hint= localizedString("givename_holder")
            }

            this.addressInput.run {
                setError(localizedString("relationship"))
                setHint(localizedString("choose_from_list"))
            }

            relationInput.run {
                setPlaceholder(localizedString("phone"))
                setErrorText(localizedString("phone_holder"))
            }

            titleView.text = localizedString("delete_contact")

            saveButton.text = localizedString("save")

            relationInput.run {
                // This "select" label is the marker that onBackPressed2 checks to tell that no
                // country has been chosen yet.
                countryCodeInput.textView_selectedCountry.text = localizedString("select")
            }
        }
    }

    open fun updateEditButtons() {
        if (!isEdit) {
            // The title view is kept only in edit mode.
            binding.get().titleView.visibility = View.GONE
        }

        binding.get().subtitleView.visibility = if (isEdit) View.VISIBLE else View.VISIBLE
    }

    open fun onFieldsSetup() {}

    /**
     * The IME action on the first field moves focus to the second. Setting the cursor to the end
     * is posted so that it runs after the focus change. Both listeners return true to consume the
     * action.
     */
    open fun setupEditorActions() {
        binding.get().let { e ->
            e.phoneInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    e.nameInput.inputField.requestFocus()
                    e.nameInput.inputField.post { e.nameInput.inputField.setSelection(e.nameInput.inputField.length()) }
                    return true
                }
            })

            e.nameInput.inputField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    dismissKeyboard(true)
                    // contactPresenter is the handler assigned in onCreateView; the safe call
                    // skips validation when it is unset.
                    e.contactPresenter?.validateFields(requireContext())
                    return true
                }
            })
        }
    }

    /**
     * Runs after onCreateView, so the binding exists. The toolbar's navigation icon goes through
     * onBackPressed2 and gets the same unsaved-changes check as the back key.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar(binding.get().dividerView.findViewById<Toolbar>(R.id.toolbar), null, R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed2()
        } )
        setupEditMode()
        observeResponses()
    }

    open fun onBindingCreated() {}

    open fun loadArguments() {
        arguments?.let {
            // A null unwrapped parcel falls back to a new EmergencyContact. The snapshot on the
            // following lines is taken before any editing.
            contact = org.parceler.Parcels.unwrap(requireArguments().getParcelable("contact")) as EmergencyContact? ?: EmergencyContact()
            isEdit = requireArguments().getBoolean("isEdit")
            originalContact = StringHelper.exposeModelToString(contact)
        }

        listener = SingletonItem.listener as ResultCallback<EmergencyContact>
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items before the superclass adds any.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The order matters: onBindingCreated, then loadArguments, then setLabels. The handler wiring
     * after them needs contact and listener from loadArguments. handler.contact is the same object
     * that was just placed in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<EmergencyContactBinding>(inflater, R.layout.add_contact_fragment, container, false, bindingComponent)

        this.binding = AutoClearedValue(this, dataBinding)

        onBindingCreated()
        loadArguments()
        setLabels()

        binding.get().contactPresenter = handler
        binding.get().emergencyContact = contact
        handler.localizer = this
        handler.contact = binding.get().emergencyContact
        handler.binding = binding
        handler.setCallback(listener)
        handler.setDirty(isEdit)

        updateEditButtons()
        setupValidation()

        // Links the text field to the picker, which is what makes fullNumberWithPlus combine the
        // country code with the typed number.
        binding.get()?.relationInput?.countryCodeInput?.registerCarrierNumberEditText(binding.get()?.relationInput?.inputField)

        // Replaces the picker's default click. When enabled, the dialog opens scrolled to the
        // current country code.
        binding.get()?.relationInput?.countryCodeInput?.overrideClickListener(View.OnClickListener { view ->
            view.clearFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)//hide keyboard if you shown before opening dialog so that user can see full picker dialog

            if (binding.get()?.relationInput?.countryCodeInput?.isDialogInitialScrollToSelectionEnabled == true) {
                binding.get()?.relationInput?.countryCodeInput?.launchCountrySelectionDialog(binding.get()?.relationInput?.countryCodeInput?.selectedCountryNameCode)
            } else {
                binding.get()?.relationInput?.countryCodeInput?.launchCountrySelectionDialog()
            }
        })

        // Pre-fills the picker and number field when the contact already has a phone.
        contact.phone?.let { phone ->
            binding.get()?.relationInput?.countryCodeInput?.setFullNumber(phone)
        }

        // For an edit this passes false, matching what setupEditMode passes later.
        handler.setEditMode(!isEdit)
        setupEditorActions()

        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
