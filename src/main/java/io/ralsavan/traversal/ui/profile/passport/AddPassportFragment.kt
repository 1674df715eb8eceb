/*
 * Shows a passport form for adding or editing a passport, data-bound to a Passport object. Saving,
 * validation and dialogs go to a PassportEditFragment instance, which is created in onCreateView
 * and set as the binding's status. Back navigation compares string forms of the baseline and
 * current passport and offers save, leave or cancel. Three view-model results (add, update,
 * delete) are observed under per-request tags; on success they post GetNewInfo and navigate home.
 * onCreate reads the arguments, onCreateView builds the binding and handler, and onActivityCreated
 * then wires the observers, which need that handler.
 */
package io.ralsavan.traversal.ui.profile.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.PassportFormBinding
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.eventbus.GetNewInfo
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.profile.passportlist.TravelerPassportFragment
import io.ralsavan.traversal.ui.visaapply.scanner.ScanPassportFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.parceler.Parcels
import org.greenrobot.eventbus.EventBus

class AddPassportFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are built with this
     * fragment.
     */
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Assigned in onCreateView; every helper below reads it through get(), so none may run before
     * the view is created.
     */
    lateinit var binding: AutoClearedValue<PassportFormBinding>
    /**
     * Comes from the "passport" argument and stays null when there are no arguments or none was
     * passed.
     */
    private var passport: Passport? = null
    var isEdit = false
    /**
     * When adding, true pre-checks the primary checkbox in onCreateView.
     */
    private var isFirst = false
    /**
     * Created in onCreateView; onBackPressed2 and observeViewModel throw
     * UninitializedPropertyAccessException if reached before that.
     */
    lateinit var handler: PassportEditFragment
    val viewModel: ProfileViewModel by viewModels()
    /**
     * When true, the baseline in onCreateView is a fresh Passport instead of the bound one's copy,
     * so any filled value counts as a change.
     */
    var isNewPassport = false
    private var filledListener: EditTextFilledListener<*>? = null
    private var hasUnsavedChanges = false

    /**
     * Serialises the baseline and the bound passport with StringHelper and compares the strings;
     * only a difference shows the save/leave/cancel dialog, otherwise it navigates straight away.
     */
    override fun onBackPressed2(): Boolean {
        val originalPassport = StringHelper.exposeModelToString(handler.originalPassport)
        val currentPassport = StringHelper.exposeModelToString(binding.get().passport)
        if (originalPassport != currentPassport) {
            DialogHelper.displayConfirmDialog(
                context,
                null,
                translate("save_your_changes"),
                translate("save"), translate("leave"),
                translate("cancel"), { _, _ ->
                    handler.validateAndSave(requireView())
                }, { _, _ ->
                    if (!isEdit) {
                        // Only an add discards the stored draft on leave; an edit keeps it.
                        SharedPreferenceHelper.removePreference(requireContext(), "USER_PROFILE_DRAFT_PASSPORT")
                    }
                    // While the navigator reports the scanner as current, this jumps to the
                    // passport list instead of popping back.
                    if (navigator.isCurrent(ScanPassportFragment.TAG))
                        navigator.navigateTo(TravelerPassportFragment.getTag())
                    else
                        navigator.navigateBack()
                }
            )
        } else {
            if (navigator.isCurrent(ScanPassportFragment.TAG))
                navigator.navigateTo(TravelerPassportFragment.getTag())
            else
                navigator.navigateBack()
        }
        // Every branch returns true, so the back press is always reported as handled here.
        return true
    }

    /**
     * Hands the view model to the handler so its save calls drive these three LiveData results.
     */
    fun observeViewModel() {
        handler.viewModel = viewModel
        // Removing earlier observers first keeps repeated calls from stacking duplicate observers
        // on the same owner.
        viewModel.addPassportResult.removeObservers(viewLifecycleOwner)
        viewModel.addPassportResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        // The tag records which request is in flight; ERROR and SUCCESS act only
                        // while it still matches. If an update starts after an add, the tag
                        // becomes "updatePassportResponse" and a late add result is ignored.
                        setRequestTag("addPassportResponse")
                        hideKeyboard()
                        setLoading(true)
                    }
                    // NOTFOUND is handled exactly like ERROR: clear loading and show the code and
                    // message.
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isAttached() && requestTag == "addPassportResponse") {
                            hideProgress()
                            setLoading(false)
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isAttached() && requestTag == "addPassportResponse") {
                            hideProgress()
                            // Posts GetNewInfo before leaving, so listeners can refresh. Loading
                            // is not reset here because the screen is left.
                            EventBus.getDefault().post(GetNewInfo())
                            navigator.navigateHome()
                        }
                    }
                    else ->{}
                }
            }
        })
        // Same tag-guarded pattern as the add result, under the update tag.
        viewModel.updatePassportResult.removeObservers(viewLifecycleOwner)
        viewModel.updatePassportResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setRequestTag("updatePassportResponse")
                        hideKeyboard()
                        setLoading(true)
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isAttached() && requestTag == "updatePassportResponse") {
                            hideProgress()
                            setLoading(false)
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isAttached() && requestTag == "updatePassportResponse") {
                            hideProgress()
                            EventBus.getDefault().post(GetNewInfo())
                            navigator.navigateHome()
                        }
                    }
                    else ->{}
                }
            }
        })
        // Same pattern again for deletion, under the delete tag.
        viewModel.deletePassportResult.removeObservers(viewLifecycleOwner)
        viewModel.deletePassportResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setRequestTag("deletePassportResponse")
                        hideKeyboard()
                        setLoading(true)
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isAttached() && requestTag == "deletePassportResponse") {
                            hideProgress()
                            setLoading(false)
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isAttached() && requestTag == "deletePassportResponse") {
                            hideProgress()
                            EventBus.getDefault().post(GetNewInfo())
                            navigator.navigateHome()
                        }
                    }
                    else ->{}
                }
            }
        })
    }

    /**
     * Watches the ten form inputs and re-evaluates the submit button on each update.
     */
    fun setupFilledListener() {
        val editTexts: MutableList<TextView> = ArrayList()
        editTexts.add(binding.get().birthField.inputField)
        editTexts.add(binding.get().addressField.inputField)
        editTexts.add(binding.get().phoneField.inputField)
        editTexts.add(binding.get().countryField.inputField)
        editTexts.add(binding.get().emailField.inputField)
        editTexts.add(binding.get().passwordField.inputField)
        editTexts.add(binding.get().confirmField.inputField)
        editTexts.add(binding.get().cityField.inputField)
        editTexts.add(binding.get().nameField.inputField)
        editTexts.add(binding.get().postalField.inputField)
        filledListener = EditTextFilledListener.newInstance(editTexts, object: EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                // The button state is only touched while both the baseline and the bound passport
                // exist; otherwise it keeps its current state.
                if (handler.originalPassport != null && binding.get().passport != null){
                    binding.get().submitButton.isEnabled = handler.hasUnsavedChanges()
                }
            }
        }).startListener()
        // Shares the listener with the handler, which keeps it as formListener.
        handler.formListener = filledListener!!
    }

    /**
     * Wires the keyboard action keys of the first two inputs.
     */
    fun setupEditorActions() {
        val passportBinding = binding.get()

        passportBinding.birthField.inputField.setOnEditorActionListener { _, _, _ ->
            binding.get().addressField.inputField.requestFocus()
            // Posting defers setSelection until after the focus change, so the cursor lands at the
            // end of the existing text.
            binding.get().addressField.inputField.post {
                binding.get().addressField.inputField.setSelection(binding.get().addressField.inputField.length())
            }
            true
        }
        passportBinding.addressField.inputField.setOnEditorActionListener { textView, _, _ ->
            hasUnsavedChanges = true
            (passportBinding.status as PassportEditFragment).showGenderDialog(textView)
            true
        }
    }

    /**
     * Fills static texts from translation keys. Each field's label follows its key, not its view
     * name: birthField receives the surname label and hint.
     */
    fun bindLabels() {
        val passportBinding = binding.get()
        // noteText is overwritten again by setupViews according to isEdit.
        passportBinding.noteText.text = translate("new_passport")
        passportBinding.subtitleText.text = translate("edit")

        passportBinding.footerText.text = translate("add_passport_instruction")

        // Text fields use setErrorText plus a hint; the list and date pickers below use setError
        // and setHint.
        passportBinding.birthField.setErrorText(translate("surname"))
        passportBinding.birthField.hint = translate("surname_holder")

        passportBinding.addressField.setErrorText(translate("given_name"))
        passportBinding.addressField.hint = translate("givename_holder")

        passportBinding.phoneField.setError(translate("gender"))
        passportBinding.phoneField.setHint(translate("choose_from_list"))

        passportBinding.countryField.setError(translate("nationality"))
        passportBinding.countryField.setHint(translate("choose_from_list"))

        passportBinding.emailField.setError(translate("country_of_birth"))
        passportBinding.emailField.setHint(translate("choose_from_list"))

        passportBinding.nameField.hint = translate("city_of_birth")

        passportBinding.passwordField.setError(translate("date_of_birth"))
        passportBinding.passwordField.setHint(translate("select_a_date"))

        passportBinding.confirmField.setError(translate("expiration_date"))
        passportBinding.confirmField.setHint(translate("select_a_date"))

        passportBinding.cityField.setError(translate("issue_date"))
        passportBinding.cityField.setHint(translate("select_a_date"))

        passportBinding.postalField.setError(translate("issuing_authority"))
        passportBinding.postalField.setHint(translate("choose_from_list"))


        passportBinding.agreeCheckBox.text = translate("make_this_primary_pp")
        passportBinding.titleText.text = translate("delete_passport")
        passportBinding.submitButton.text = translate("save")
    }

    /**
     * Configures touch handling, the toolbar and the mode-specific header.
     */
    fun setupViews() {
        // Consume move events on the primary switch
        binding.get().agreeCheckBox.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        //setup toolbar
        val toolbar = binding.get().footerDivider.findViewById<Toolbar>(R.id.toolbar)
        // Toolbar navigation calls onBackPressed2, so it gets the same unsaved-change prompt as
        // the system back key.
        setupToolbar(toolbar, null, R.drawable.ic_arrow_left) { onBackPressed2() }

        // Edit mode shows the delete title and sets the handler's edit mode to false; add mode
        // hides the delete title.
        if (isEdit) {
            binding.get().noteText.text = translate("edit_passport")
            binding.get().titleText.visibility = View.VISIBLE
            handler.setEditMode(false)
        } else {
            // INVISIBLE keeps the subtitle's space in the layout, unlike GONE used for the title
            // below.
            binding.get().subtitleText.visibility = View.INVISIBLE

            binding.get().noteText.text = translate("new_passport")
            binding.get().titleText.visibility = View.GONE
        }
    }

    /**
     * Runs before super, after onCreateView has created the handler that observeViewModel assigns
     * to.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        observeViewModel()
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Missing boolean arguments read as false and a missing passport as null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceHelper.getSaveAccountInformation(context)
        if (arguments != null) {
            isEdit = requireArguments().getBoolean("isEdit")
            isFirst = requireArguments().getBoolean("isFirst")
            passport = Parcels.unwrap(requireArguments().getParcelable("passport"))
        }
    }

    /**
     * Clearing the menu leaves this screen with no option items from other screens.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds the binding, chooses the passport and creates the handler; the setup calls at the end
     * depend on that order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dataBinding = DataBindingUtil.inflate<PassportFormBinding>(inflater, R.layout.add_passport_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
       bindLabels()
        if (isEdit) {
            binding.get().passport = passport
            // Edit mode requires a passport argument; without one the !! throws.
            binding.get().agreeCheckBox.isChecked = passport!!.primary
        } else {
            // When adding, a blank Passport is bound unless a draft or scanned one was passed in.
            binding.get().passport = if (passport == null) Passport() else passport
            if (isFirst) {
                binding.get().agreeCheckBox.isChecked = true
            }
        }
        // A new handler is built each time the view is created, sharing this binding and passport.
        handler = PassportEditFragment()
        handler.navigationController = navigator
        handler.passport = binding.get().passport

        // Baseline for the change checks in onBackPressed2 and the submit button.
        handler.originalPassport = if (isNewPassport) Passport() else binding.get().passport?.copy()

        binding.get().status = handler
        handler.binding = binding
        handler.isEditing = isEdit
        setupViews()
        setupFilledListener()
        setupEditorActions()
        // Runs last, once the handler holds the binding and passport.
        handler.validateExpiryDate(requireContext())
        return dataBinding.root
    }

    /**
     * Only calls super; the binding holder is not touched here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "AddPassportFragment"
        /**
         * Exposes the private TAG to other code.
         */
        fun getTag(): String {
            return TAG
        }
    }
}
