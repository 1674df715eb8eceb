/*
 * Shows and edits the passport section of an extra-service task, with a scan footer, a list of
 * editable input pods and a passport popup dialog. readArguments unpacks the bundle into fields,
 * and onCreateView then builds a ScanPassportPresenter from them and wires it to the binding, the
 * pods adapter, the dialog and the view model. After that the fragment sets the texts, the
 * read-only and nationality notices and the scan button state. The presenter holds references back
 * to this fragment and its binding, and an AppUpdated event or a given-name refresh asks it to
 * recompute through onValueChanged. readArguments must run before the presenter is set up, because
 * task info, traveler id, category and the enabled flag all feed it.
 */
package io.ralsavan.traversal.ui.ets_service.passport

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels

import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.PaymentBinding
import io.ralsavan.traversal.databinding.ScanPassportBinding
import io.ralsavan.traversal.model.ETSKeys
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.eventbus.AppUpdated
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.ets_service.photo.PodsCategoryAdapter
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants

import org.parceler.Parcels

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PassportInfoFragment : BaseFragment(), OnBackPressedHandler {
    companion object {
        var TAG = "ETSPassportInfoFragment"
    }
    /**
     * One binding component is shared by both layout inflations and the pods adapter, so they all
     * resolve binding adapters the same way.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<PaymentBinding>
    /**
     * Assigned only in onCreateView, and the toolbar, menu and event callbacks all use it, so none
     * of them may run before the view is created.
     */
    lateinit var handler: ScanPassportPresenter
    val extraServiceViewModel: ExtraServiceViewModel by viewModels()
    /**
     * Stays true only when there are no arguments; otherwise readArguments replaces it with the
     * "isEnable" value, which Bundle.getBoolean reads as false when the key is absent.
     */
    private var isEnabled = true
    private val profileViewModel: ProfileViewModel by viewModels()
    private var passportDialog: Dialog? = null
    var additionalInfoAdapter: AutoClearedValue<PodsCategoryAdapter>? = null
        private set
    private var category: String? = null
    /**
     * Set from outside through setNameConfirmPending and cleared by checkGivenName once the
     * scanned passport has been handed to the presenter.
     */
    private var nameConfirmPending = false
    /** Set once Done is tapped. */
    var submitClicked = false
    var taskInfo: ETSTaskInfo? = null
        private set
    var taskInfoJson: String? = null
        private set
    /**
     * Assigned only inside readArguments when arguments exist, and updateVietnamWarning reads it,
     * so the fragment needs arguments before its view is built.
     */
    lateinit var serviceType: String
    /**
     * The input pod whose id is PASSPORT_NATIONALITY, or null when the task has none.
     */
    var nationalityPod: Pods? = null
        private set
    var travelerId: String? = null
        private set
    var config: ETSConfig? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<PaymentBinding>(
            inflater, R.layout.ets_passport_information_fragment,
            container, false, bindingComponent
        )
        // This runs before the presenter is built so taskInfo, travelerId and category are already
        // filled in when they are copied onto it.
        readArguments()

        binding = AutoClearedValue(this, dataBinding)
        handler = ScanPassportPresenter(navigationController)
        handler.taskInfo = taskInfo
        handler.setPodList(taskInfo?.inputPods)
        handler.serviceId = travelerId

        val binding = binding.get()
        binding.setViewModel(handler)

        // Taps on a category row open the pods editor for that row's pods; the third callback
        // argument is ignored.
        val bottomSheetPODs = ItemClickListener<List<Pods>> { v, item, _ ->
            handler.openPodsEditor(v, item)
        }

        // The list is read-only exactly when the fragment is disabled.
        val additionalInfoAdapter =  PodsCategoryAdapter(
            dataBindingComponent = bindingComponent,
            navigationController = navigationController,
            handler = handler,
            clickListener =  bottomSheetPODs,
            readOnly =  isEnabled == false,
            activity = requireActivity()
        )


        binding.itemsList.apply {
            adapter = additionalInfoAdapter
        }


        binding.itemsList.isNestedScrollingEnabled = false
        // The popup layout is inflated without being attached to the container; only its root is
        // handed to the dialog.
        val bindingPopup = DataBindingUtil.inflate<ScanPassportBinding>(
            inflater, R.layout.apply_visa_popup_passport_info_fragment,
            container, false, bindingComponent
        )
        this.additionalInfoAdapter = AutoClearedValue(this, additionalInfoAdapter)
        passportDialog = DialogHelper.customDialog(requireContext(), bindingPopup.root)
        handler.onDialogDismissed(passportDialog!!)
        handler.setCategory(this.category)
        // Sets the view model a second time and also gives the presenter the fragment and the
        // auto-cleared binding, which it needs before onValueChanged runs.
        bindHandlerToBinding()
        updateTexts()
        setupInputFields()
        handler.onValueChanged()
        attachViewModel()

        // At this point the given name only gets its default, unless setNameConfirmPending(true)
        // was called before the view was created.
        checkGivenName()

        this.updateVietnamWarning()

        // Waits 200 ms on the main looper before telling the presenter the screen is updated,
        // after the synchronous setup below has finished.
        Handler(Looper.getMainLooper()).postDelayed({
            handler.onUpdated()
        }, 200)

        updateScanButton()
        return dataBinding.root
    }


    private fun attachViewModel() {
        handler.viewModel = extraServiceViewModel
    }

    /**
     * A read-only screen always hides the details card; for PASSPORT with nationality "VNM" the
     * summary card shows the alert, but only when editable.
     */
    private fun updateVietnamWarning() {
        if (!isEnabled) binding.get().detailsCard.visibility = View.GONE
        if (this.serviceType == ExtraServiceType.PASSPORT) {
            if (nationalityPod?.value == "VNM") {
                binding.get().summaryCard.visibility = if (isEnabled) View.VISIBLE else View.GONE
                binding.get().discountText.text = translate("name_in_vietnamese_alert")
            }
        }
    }

    /**
     * Missing keys fall back to category "traveler" and serviceType "", and taskInfoJson keeps a
     * string copy of the task as it arrived.
     */
    override fun readArguments() {
        arguments?.let {
            category = it.getString("category", "traveler")
            taskInfo = Parcels.unwrap(it.getParcelable("ETSTask"))
            config = Parcels.unwrap(it.getParcelable("config"))

            isEnabled = it.getBoolean("isEnable")
            it.getBoolean("isEdit")
            taskInfoJson = StringHelper.exposeModelToString(taskInfo)
            serviceType = it.getString("serviceType", "")
            travelerId = it.getString("travelerId")
            // nationality pod
            nationalityPod = taskInfo?.inputPods?.find { pod ->
                pod.id == ETSKeys.PASSPORT_NATIONALITY
            }
        }
    }

    /**
     * A blank or null given name becomes EMPTY_GIVENNAME_DEFAULT first; if a confirmation is
     * pending and the name is that default, "yes" keeps it and "no" blanks it, and both paths then
     * pass the passport to the presenter and clear the pending flag.
     */
    fun checkGivenName() {
        if (handler.scannedPassport?.givenName.isNullOrBlank()) {
            handler.scannedPassport?.givenName = Constants.EMPTY_GIVENNAME_DEFAULT
        }
        if (nameConfirmPending) {
            if (handler.scannedPassport?.givenName == Constants.EMPTY_GIVENNAME_DEFAULT) {
                DialogHelper.displayConfirmDialog(
                    requireContext(), translate("fnu_confirm_message"),
                    translate("yes"), translate("no"), { dialog, _ ->
                        dialog.dismiss()
                        nameConfirmPending = false
                        handler.onPassportScanned(requireContext(), handler.scannedPassport)
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                        handler.scannedPassport?.givenName = ""
                        handler.onPassportScanned(requireContext(), handler.scannedPassport)
                        nameConfirmPending = false
                    })
            } else {
                nameConfirmPending = false
                handler.onPassportScanned(requireContext(), handler.scannedPassport)
            }
        }
    }
    /**
     * Back always saves through the presenter and reports the event as handled.
     */
    override fun onBackPressed2(): Boolean {
        handler.onSave()
        return true
    }

    // region Menu functions
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        val binding = binding.get()
        val toolbar = binding.divider.findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        // With category "traveler" the key is "traveler_category"; when its translation is blank,
        // the raw category is shown as the title.
        val i18nTitle = category?.let {
            translate("${it}_category")
        } ?: run {
            null
        }
        title.text = if (i18nTitle.isNullOrBlank()) category else i18nTitle
        val hostActivity = this.activity as AppCompatActivity
        hostActivity.setSupportActionBar(toolbar)
        hostActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.navigationIcon = ContextCompat.getDrawable(hostActivity, R.drawable.ic_arrow_left)
        // The toolbar arrow goes through the same save path as the back button.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed2()
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps menu items from other fragments off this toolbar.
        menu.clear()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // Submits only if this is not a repeated tap and this fragment is on top;
                // otherwise the default handling runs.
                if (handler.isNotDoubleClick() && navigationController.isTopFragment(this@PassportInfoFragment)) {
                    dismissKeyboard(true)
                    handler.checkAndSubmit(requireContext())

                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }

            else -> super.onOptionsItemSelected(item)
        }


    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, so this check keeps registration single; the fragment stays
        // registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread because the presenter updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: AppUpdated) {
        handler.onValueChanged()
    }

    fun bindHandlerToBinding() {
        handler.fragment = this
        this.binding.get().setViewModel(handler)
        handler.binding = this.binding
    }

    /**
     * A null config counts as not scanned; the scanned state uses the success colour, shows the
     * subtotal label and offers a redo.
     */
    fun updateScanButton() {
        val binding = binding.get()
        if (config?.passportScanned == true) {
            binding.footerLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.success_scan_driver_lic_color))
            binding.secondaryButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.white_button_bg)
            binding.secondaryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.success_scan_driver_lic_color))
            binding.subtotalText.visibility = View.VISIBLE
            binding.totalText.text = translate("passport_scanned_desc")
            binding.secondaryButton.text = translate("redo_scan")

        } else {
            binding.footerLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ets_passport_card_bg)
            binding.secondaryButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.blue_button_bg)
            binding.secondaryButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.btnTextColor))
            binding.subtotalText.visibility = View.GONE
            binding.totalText.text = translate("take_pp_description")
            binding.secondaryButton.text = translate("scan_passport")
        }
    }

    fun updateTexts() {
        // Runs 300 ms later, after updateScanButton, and sets totalText again from the same
        // passportScanned check, so the two agree.
        Handler(Looper.getMainLooper()).postDelayed({

            binding.get().also { binding ->
                binding.taxText.text = translate("scan_passport")
                binding.totalText.text = if (config?.passportScanned == true) translate("passport_scanned_desc") else translate("take_pp_description")
                binding.subtotalText.text = translate("passport_scanned")
                // The complete button is shown only when the fragment is editable.
                binding.payButton.visibility = if(isEnabledFlag()) View.VISIBLE else View.GONE
                binding.payButton.text = translate("complete_section")
            }
        }, 300)

    }

    fun isEnabledFlag(): Boolean {
        return isEnabled
    }

    /**
     * Reapplies the given-name rules, then has the presenter recompute.
     */
    fun refreshGivenName() {
        checkGivenName()
        handler.onValueChanged()
    }

    fun setNameConfirmPending(value: Boolean) {
        this.nameConfirmPending = value
    }
}
