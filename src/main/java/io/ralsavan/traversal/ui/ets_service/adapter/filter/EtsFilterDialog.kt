/*
 * Shows a non-cancelable, fully expanded bottom sheet of filter option lists for the extra-service
 * screen, laid out for either the PASSPORT or the FASTLANE service type. create stores up to five
 * initial Pods lists on the instance. onCreateView copies those lists into working fields, builds
 * an EtsOptionsController that holds a reference back to this fragment, and wires five recyclers
 * to adapters whose item clicks all go to that controller. updateAdapters and updateFilterViews
 * then choose, by serviceType, which working list feeds which recycler and which sections stay
 * visible.
 */
package io.ralsavan.traversal.ui.ets_service.adapter.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.databinding.ActivityMainBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.ui.visaapply.filter.PodsFilterAdapter
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem

class EtsFilterDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * The values go straight onto fields, not into an arguments Bundle, so they exist only on
         * this instance; onCreate relies on serviceType being left unset to spot a recreated
         * sheet.
         */
        fun create(
            initialFilter1: List<Pods>?,
            initialFilter2: List<Pods>?,
            initialFilter3: List<Pods>?,
            initialFilter4: List<Pods>?,
            initialFilter5: List<Pods>?,
            serviceType: String,
        ): EtsFilterDialog {
            val dialog = EtsFilterDialog()
            dialog.initialFilter1 = initialFilter1
            dialog.initialFilter2 = initialFilter2
            dialog.initialFilter3 = initialFilter3
            dialog.initialFilter4 = initialFilter4
            dialog.initialFilter5 = initialFilter5
            dialog.serviceType = serviceType
            return dialog
        }

    }

    var initialFilter1: List<Pods>? = null
    var initialFilter2: List<Pods>? = null
    var initialFilter3: List<Pods>? = null
    var initialFilter4: List<Pods>? = null
    var initialFilter5: List<Pods>? = null
    lateinit var handler: EtsOptionsController

    /**
     * Taken from SingletonItem when the fragment object is constructed, or left empty when that
     * list is null; its size is the count shown on the action button.
     */
    var extraServices: MutableList<ExtraService> = SingletonItem.extraServiceList?.toMutableList() ?: ArrayList()

    /**
     * A separate read-only list, so adding or removing entries in extraServices does not change
     * it, though both hold the same element objects.
     */
    var extraServicesCopy: List<ExtraService> = SingletonItem.extraServiceList?.toList() ?: ArrayList()

    lateinit var binding: AutoClearedValue<ActivityMainBinding>

    lateinit var filter1Adapter: AutoClearedValue<PodsFilterAdapter>

    lateinit var filter2Adapter: AutoClearedValue<PodsFilterAdapter>

    lateinit var filter3Adapter: AutoClearedValue<PodsFilterAdapter>

    lateinit var dialog: BottomSheetDialog

    private lateinit var behavior: BottomSheetBehavior<View>

    /**
     * This must be set before onCreateView, since updateAdapters and updateFilterViews read it.
     * create sets it; a recreated sheet gets "" in onCreate and closes.
     */
    lateinit var serviceType: String

    // first Filter as Document Type
    var selectedFilter1: List<Pods>? = null

    // local previous data
    var filter1Backup: List<Pods>? = null
    /**
     * The working lists that the recyclers show. They are rebuilt from the initial lists through
     * copy(), so the initial lists stay available for the clear icon to restore.
     */
    var filter2Backup: List<Pods>? = null
    var filter3Backup: List<Pods>? = null
    var filter4Backup: List<Pods>? = null

    /**
     * The same component is passed to the layout inflation and to every adapter.
     */
    private val bindingComponent: DataBindingComponent = BindingComponent(this)

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates (rotation, process restore) comes without what create gave
        // it, and its results screen holds a new sheet of its own, so this one closes.
        if (!::serviceType.isInitialized) {
            serviceType = ""
            dismiss()
        }
    }

    /**
     * The show listener looks up the sheet's internal view, makes it non-hideable and expands it
     * fully. Together with isCancelable = false, the sheet cannot be dragged, backed or tapped
     * away, so it closes only through code.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog ->
            val sheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal: View? = sheetDialog.findViewById(R.id.design_bottom_sheet)
            behavior = bottomSheetInternal?.let { BottomSheetBehavior.from(it) } as BottomSheetBehavior<View>
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Forwards the dialog's own dismissal to the fragment's onDismiss.
        dialog.setOnDismissListener {
            onDismiss(it)
        }
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<ActivityMainBinding>(inflater, R.layout.apply_visa_list_filter, container, false, bindingComponent)
        this.binding = AutoClearedValue(this, binding)
        // initialFilter1 to 4 feed the four backups, while initialFilter5 feeds selectedFilter1.
        // These must be filled before updateAdapters and updateFilterViews read them below.
        filter1Backup = initialFilter1?.map { it.copy() }?.toList()
        filter2Backup = initialFilter2?.map { it.copy() }?.toList()
        filter3Backup = initialFilter3?.map { it.copy() }?.toList()
        filter4Backup = initialFilter4?.map { it.copy() }?.toList()
        selectedFilter1 = initialFilter5?.map { it.copy() }?.toList()
        // A new controller is made for each view. It gets its fragment reference before it is
        // handed to the binding and before any adapter click can reach toggleOption.
        handler = EtsOptionsController()
        handler.fragment = this@EtsFilterDialog
        this.binding.get().setViewModel(handler)
        setupAdapters()
        // The clear icon resets the working lists to the values passed to create, not to empty
        // lists. The controller then applies them and closes the sheet.
        binding.imageIcon.setOnClickListener {
            filter1Backup = initialFilter1?.map { it.copy() }?.toList()
            selectedFilter1 = initialFilter5?.map { it.copy() }?.toList()
            filter2Backup = initialFilter2?.map { it.copy() }?.toList()
            filter3Backup = initialFilter3?.map { it.copy() }?.toList()
            filter4Backup = initialFilter4?.map { it.copy() }?.toList()
            handler.applyFilters()
            handler.dismissSheet()
        }
        // This must follow setupAdapters, because the lateinit adapter fields are read here.
        updateAdapters()
        updateFilterViews()
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * All five adapters send clicks to the same handler.toggleOption. Only the first three are
     * kept in fields, so updateAdapters can refill only recyclerOne to recyclerThree.
     */
    private fun setupAdapters() {
        filter1Adapter = AutoClearedValue(this, PodsFilterAdapter(bindingComponent,
            object : ItemClickListener<Pods> {
                override fun onItemClick(view: View, item: Pods, position: Int) {
                    handler.toggleOption(view, item, position)
                }
            }))
        this.binding.get().recyclerOne.adapter = filter1Adapter.get()


        filter2Adapter = AutoClearedValue(this, PodsFilterAdapter(bindingComponent, object : ItemClickListener<Pods> {
            override fun onItemClick(view: View, item: Pods, position: Int) {
                handler.toggleOption(view, item, position)
            }
        }))
        this.binding.get().recyclerTwo.adapter = filter2Adapter.get()


        filter3Adapter = AutoClearedValue(this, PodsFilterAdapter(bindingComponent, object : ItemClickListener<Pods> {
            override fun onItemClick(view: View, item: Pods, position: Int) {
                handler.toggleOption(view, item, position)
            }
        }))
        this.binding.get().recyclerThree.adapter = filter3Adapter.get()


        val filter4Adapter = AutoClearedValue(this, PodsFilterAdapter(bindingComponent, object : ItemClickListener<Pods> {
            override fun onItemClick(view: View, item: Pods, position: Int) {
                handler.toggleOption(view, item, position)
            }
        }))
        this.binding.get().recyclerFour.adapter = filter4Adapter.get()


        val filter5Adapter = AutoClearedValue(this, PodsFilterAdapter(bindingComponent, object : ItemClickListener<Pods> {
            override fun onItemClick(view: View, item: Pods, position: Int) {
                handler.toggleOption(view, item, position)
            }
        }))
        this.binding.get().recyclerFive.adapter = filter5Adapter.get()
    }

    /**
     * PASSPORT shows selectedFilter1 in recyclerOne and filter4Backup in recyclerTwo. FASTLANE
     * shows filter3Backup, filter2Backup and filter4Backup in recyclers one to three. Any other
     * type leaves the adapters unchanged and updates only the button. With 12 extra services, the
     * button reads the "show_ets_options" string formatted with "12".
     */
    fun updateAdapters() {
        if (serviceType == ExtraServiceType.PASSPORT) {
            filter1Adapter.get().setItems(selectedFilter1)
            filter2Adapter.get().setItems(filter4Backup)
        } else if (serviceType == ExtraServiceType.FASTLANE) {
            filter1Adapter.get().setItems(filter3Backup)
            filter2Adapter.get().setItems(filter2Backup)
            filter3Adapter.get().setItems(filter4Backup)
        }

        val count = extraServices.size
        binding.get().btnAction.text = TraversalApp.localizedString("show_ets_options", "$count")
    }

    /**
     * The two types hide sections by different rules. For PASSPORT, (size ?: 0) < 1 hides a
     * section when its list is null or empty, so a one-item list stays visible. For FASTLANE, a
     * section is hidden only when its list has exactly one item, so null and empty lists stay
     * visible.
     */
    private fun updateFilterViews() {
        binding.get().layoutDetails.visibility = View.GONE

        binding.get().textSeven.text = TraversalApp.localizedString("filter_by")
        binding.get().textOne.text = TraversalApp.localizedString("clear_all")

        // There is no else branch, so any other serviceType, including the "" set in onCreate,
        // gets only the header texts and leaves the section layouts as inflated.
        when (serviceType) {
            ExtraServiceType.PASSPORT -> {
                binding.get().textTwo.text = TraversalApp.localizedString("document_type")
                binding.get().textThree.text = TraversalApp.localizedString("processing_time")
                binding.get().layoutBottom.visibility = View.GONE
                binding.get().layoutExtra.visibility = View.GONE
                binding.get().layoutTop.visibility = if (selectedFilter1?.size ?: 0 < 1) View.GONE else View.VISIBLE
                binding.get().layoutMiddle.visibility = if (filter4Backup?.size ?: 0 < 1) View.GONE else View.VISIBLE
            }
            ExtraServiceType.FASTLANE -> {
                binding.get().textTwo.text = TraversalApp.localizedString("service")
                binding.get().textThree.text = TraversalApp.localizedString("terminal")
                binding.get().textFour.text = TraversalApp.localizedString("processing_time")
                binding.get().layoutTop.visibility = if (filter3Backup?.size == 1) View.GONE else View.VISIBLE
                binding.get().layoutMiddle.visibility = if (filter2Backup?.size == 1) View.GONE else View.VISIBLE
                binding.get().layoutBottom.visibility = if (filter4Backup?.size == 1) View.GONE else View.VISIBLE
                binding.get().layoutExtra.visibility = View.GONE
            }
        }
    }

}
