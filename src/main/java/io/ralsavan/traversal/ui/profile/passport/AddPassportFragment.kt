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

/**
 * Form for adding or editing one passport. Saving, validation and the gender dialog are delegated
 * to a PassportEditFragment handler.
 */
class AddPassportFragment : BaseFragment(), OnBackPressedHandler {
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<PassportFormBinding>
    private var passport: Passport? = null
    var isEdit = false
    private var isFirst = false
    lateinit var handler: PassportEditFragment
    val viewModel: ProfileViewModel by viewModels()
    var isNewPassport = false
    private var filledListener: EditTextFilledListener<TextView>? = null

    override fun onBackPressed2(): Boolean {
        // Both passports are compared as strings. Any difference asks whether to save, leave or
        // cancel. With no difference the screen is left at once.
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
                        // Only add mode keeps a draft, so only leaving an unsaved new passport
                        // discards it.
                        SharedPreferenceHelper.removePreference(requireContext(), "USER_PROFILE_DRAFT_PASSPORT")
                    }
                    // When the navigator reports the scan screen as current, this goes to the
                    // passport list instead of stepping back.
                    if (navigator.isCurrent(ScanPassportFragment.getTag()))
                        navigator.navigateTo(TravelerPassportFragment.getTag())
                    else
                        navigator.navigateBack()
                }
            )
        } else {
            if (navigator.isCurrent(ScanPassportFragment.getTag()))
                navigator.navigateTo(TravelerPassportFragment.getTag())
            else
                navigator.navigateBack()
        }
        // Back is always consumed here, whichever branch ran.
        return true
    }

    fun observeViewModel() {
        handler.viewModel = viewModel
        // Old observers are removed first so that calling observeViewModel again does not register
        // a second handler that would navigate or show errors twice.
        viewModel.addPassportResult.removeObservers(viewLifecycleOwner)
        viewModel.addPassportResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        // The tag is set only when this fragment sees LOADING, so a result that
                        // LiveData replays to a new observer without a matching LOADING first is
                        // ignored by the ERROR and SUCCESS branches below.
                        setRequestTag("addPassportResponse")
                        resetErrors()
                        setLoading(true)
                    }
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
                            // GetNewInfo is posted before navigating home so that subscribers can
                            // reload the changed passport data.
                            EventBus.getDefault().post(GetNewInfo())
                            navigator.navigateHome()
                        }
                    }
                    else ->{}
                }
            }
        })
        viewModel.updatePassportResult.removeObservers(viewLifecycleOwner)
        viewModel.updatePassportResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setRequestTag("updatePassportResponse")
                        resetErrors()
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
        viewModel.deletePassportResult.removeObservers(viewLifecycleOwner)
        viewModel.deletePassportResult.observe(viewLifecycleOwner, { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setRequestTag("deletePassportResponse")
                        resetErrors()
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

    override fun setupFilledListener() {
        val editTexts: MutableList<TextView> = ArrayList()
        editTexts.add(binding.get().surname.inputField)
        editTexts.add(binding.get().givenName.inputField)
        editTexts.add(binding.get().gender.inputField)
        editTexts.add(binding.get().nationality.inputField)
        editTexts.add(binding.get().countryOfBirth.inputField)
        editTexts.add(binding.get().dateOfBirth.inputField)
        editTexts.add(binding.get().expiredDate.inputField)
        editTexts.add(binding.get().issueDate.inputField)
        editTexts.add(binding.get().cityOfBirth.inputField)
        editTexts.add(binding.get().issuingAuthority.inputField)
        filledListener = EditTextFilledListener.newInstance(editTexts, object: EditTextFilledListener.ItemCallBack {
            override fun onUpdate() {
                // The save button is only toggled once both the baseline and the bound passport
                // exist. It is enabled exactly when the handler reports unsaved changes.
                if (handler.originalPassport != null && binding.get().passport != null){
                    binding.get().btnSave.isEnabled = handler.hasUnsavedChanges()
                }
            }
        }).startListener()
        // filledListener was assigned just above, so the non-null assertion holds.
        handler.setListener(filledListener!!)
    }

    override fun setupEditorActions() {
        val passportBinding = binding.get()

        passportBinding.surname.inputField.setOnEditorActionListener { _, _, _ ->
            binding.get().givenName.inputField.requestFocus()
            // Setting the selection is posted so it runs after the focus change and puts the
            // cursor at the end of the existing text.
            binding.get().givenName.inputField.post {
                binding.get().givenName.inputField.setSelection(binding.get().givenName.inputField.length())
            }
            true
        }
        // Finishing the given name opens the gender picker and marks the form as changed.
        passportBinding.givenName.inputField.setOnEditorActionListener { textView, _, _ ->
            hasUnsavedChanges = true
            (passportBinding.status as PassportEditFragment).showGenderDialog(textView)
            true
        }
    }

    override fun bindLabels() {
        val passportBinding = binding.get()
        passportBinding.tvTitle.text = translate("new_passport")
        passportBinding.tvEditPassport.text = translate("edit")

        passportBinding.textReview.text = translate("add_passport_instruction")

        passportBinding.surname.errorText = translate("surname")
        passportBinding.surname.hint = translate("surname_holder")

        passportBinding.givenName.errorText = translate("given_name")
        passportBinding.givenName.hint = translate("givename_holder")

        passportBinding.gender.error = translate("gender")
        passportBinding.gender.hint = translate("choose_from_list")

        passportBinding.nationality.error = translate("nationality")
        passportBinding.nationality.hint = translate("choose_from_list")

        passportBinding.countryOfBirth.error = translate("country_of_birth")
        passportBinding.countryOfBirth.hint = translate("choose_from_list")

        passportBinding.cityOfBirth.hint = translate("city_of_birth")

        passportBinding.dateOfBirth.error = translate("date_of_birth")
        passportBinding.dateOfBirth.hint = translate("select_a_date")

        passportBinding.expiredDate.error = translate("expiration_date")
        passportBinding.expiredDate.hint = translate("select_a_date")

        passportBinding.issueDate.error = translate("issue_date")
        passportBinding.issueDate.hint = translate("select_a_date")

        passportBinding.issuingAuthority.error = translate("issuing_authority")
        passportBinding.issuingAuthority.hint = translate("choose_from_list")


        passportBinding.switchPrimary.text = translate("make_this_primary_pp")
        passportBinding.tvDelete.text = translate("delete_passport")
        passportBinding.btnSave.text = translate("save")
    }

    fun setupViews() {
        // Consume move events on the primary switch
        binding.get().switchPrimary.setOnTouchListener { _, event ->
            event.actionMasked == MotionEvent.ACTION_MOVE
        }

        //setup toolbar
        val toolbar = binding.get().toolBarContainer.findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, null, R.drawable.ic_arrow_left) { onBackPressed2() }

        if (isEdit) {
            binding.get().tvTitle.text = translate("edit_passport")
            binding.get().tvDelete.visibility = View.VISIBLE
            // In edit mode, delete is shown and the form starts with editing switched off.
            handler.setEditMode(false)
        } else {
            // INVISIBLE keeps the edit link's space in the layout, while the delete link is
            // removed entirely with GONE.
            binding.get().tvEditPassport.visibility = View.INVISIBLE

            binding.get().tvTitle.text = translate("new_passport")
            binding.get().tvDelete.visibility = View.GONE
        }
    }

    /**
     * Observers are attached before super, using viewLifecycleOwner, which exists because
     * onCreateView has already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        observeViewModel()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceHelper.getSaveAccountInformation(context)
        // Without arguments the fragment stays in add mode with no passport, and onCreateView
        // falls back to an empty one.
        if (arguments != null) {
            isEdit = requireArguments().getBoolean("isEdit")
            isFirst = requireArguments().getBoolean("isFirst")
            passport = Parcels.unwrap(requireArguments().getParcelable("passport"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing the menu drops any items contributed by the host or earlier fragments.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val dataBinding = DataBindingUtil.inflate<PassportFormBinding>(inflater, R.layout.add_passport_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
       // bindLabels must run after binding is assigned because it reads binding.get().
       bindLabels()
        if (isEdit) {
            binding.get().passport = passport
            // Edit mode requires a "passport" argument. Without one the assertion throws.
            binding.get().switchPrimary.isChecked = passport!!.primary
        } else {
            binding.get().passport = if (passport == null) Passport() else passport
            // A first passport starts with the primary switch on.
            if (isFirst) {
                binding.get().switchPrimary.isChecked = true
            }
        }
        // The handler is wired up before setupViews, setupFilledListener and setupEditorActions
        // because each of them calls into it.
        handler = PassportEditFragment()
        handler.navigationController = navigator
        handler.passport = binding.get().passport

        // The baseline is a separate copy of the bound passport, or an empty Passport when
        // isNewPassport is set, so that any entered field counts as a change. onBackPressed2
        // compares the current passport against it.
        handler.originalPassport = if (isNewPassport) Passport() else binding.get().passport?.copy()

        binding.get().status = handler
        handler.setBinding(binding)
        handler.isEditing = isEdit
        setupViews()
        setupFilledListener()
        setupEditorActions()
        handler.validateExpiryDate(requireContext())
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "AddPassportFragment"
        /**
         * This tag is used when this screen is addressed through the navigator.
         */
        fun getTag(): String {
            return TAG
        }
    }
}
