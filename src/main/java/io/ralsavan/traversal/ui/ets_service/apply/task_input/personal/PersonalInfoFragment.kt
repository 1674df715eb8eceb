/*
 * Shows and edits one category of an ETS task's input pods for a traveler, with extra paths for an
 * ID scan or a picked and cropped photo, and a done action that leads to review. onCreateView
 * reads the arguments, then builds a PersonalInfoPresenter and shares it with the data binding,
 * the PodsCategoryAdapter and the ExtraServiceViewModel, and the presenter does the data work.
 * Activity results take the image path from picker to storage permission, to crop, to a decoded
 * bitmap, to the presenter. EventBus is registered in onStart and unregistered in onDestroy, and
 * each AppUpdated event makes the presenter recompute its values.
 */
package io.ralsavan.traversal.ui.ets_service.apply.task_input.personal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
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
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.yalantis.ucrop.UCrop
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.PaymentBinding
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.eventbus.AppUpdated
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.ets_service.photo.PodsCategoryAdapter
import io.ralsavan.traversal.util.CropImageHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import java.io.IOException
import org.parceler.Parcels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalInfoFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, and the AutoClearedValue wrapper ties the binding to
     * this fragment.
     */
    lateinit var binding: AutoClearedValue<PaymentBinding>
    /**
     * Created in onCreateView. onBackPressed, onActivityResult and the EventBus callback all go
     * through it, so none of them may run before the view is created.
     */
    lateinit var handler: PersonalInfoPresenter
    var additionalInfoAdapter: AutoClearedValue<PodsCategoryAdapter>? = null
        private set
    private var category: String? = null
    /**
     * When false, the adapter is read-only, detailsCard is hidden and payButton is gone.
     */
    private var enabled = true
    var taskInfo: ETSTaskInfo? = null
        private set
    var taskInfoString: String? = null
        private set
    var config: ETSConfig? = null
        private set
    var travelerId: String? = null
        private set
    /**
     * The same component is used to inflate the layout and to build the adapter, so both share
     * this fragment's binding adapters.
     */
    private var dataBindingComponent: DataBindingComponent =
        BindingComponent(this)


    val viewModel: ExtraServiceViewModel by viewModels()

    private fun bindViewModel() {
        handler.viewModel = viewModel;
    }

    /**
     * Returns enabled unchanged. updateLabels uses it to decide whether payButton is shown.
     */
    fun getPassportState(): Boolean {
        return enabled
    }

    /**
     * Must run before the presenter is filled in, because the presenter takes taskInfo, travelerId
     * and category from here. A missing "category" falls back to "traveler", and a missing
     * "isEnable" gives false, which makes the screen read-only.
     */
    override fun readArguments(): Unit {
        arguments?.let {
            category = it.getString("category", "traveler");
            taskInfo = Parcels.unwrap(it.getParcelable("ETSTask"))
            config = Parcels.unwrap(it.getParcelable("config"))
            enabled = it.getBoolean("isEnable")
            val isEdit = it.getBoolean("isEdit")
            // Keeps a string form of the unwrapped task next to the object itself.
            taskInfoString = StringHelper.exposeModelToString(taskInfo)
            val serviceType = it.getString("serviceType", "")
            travelerId = it.getString("travelerId")

        }
    }

    /**
     * Entry point for a picked image. Cropping only starts once the storage permission is granted.
     */
    fun handleImageUri(url: Uri) {
        requestStoragePermission(url)
    }

//-----------------------------------------------------------------------------------------------------
//***** OnBackPressedHandler Interface Implementation *****
//-----------------------------------------------------------------------------------------------------

    override fun onBackPressed(): Boolean {
        // Pushes pending changes to the presenter and returns true in every case. The toolbar's
        // back arrow uses this same path.
        handler.notifyChanged()
        return true
    }

//-----------------------------------------------------------------------------------------------------
//***** ==================== Base Fragment override functions ====================
//-----------------------------------------------------------------------------------------------------

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // The toolbar is looked up inside the binding's divider view and not in the activity
        // layout.
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        val textToolBarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        // For example, category "traveler" looks up the key "traveler_category". If that
        // translation is null or blank, the raw category string is shown.
        val toolBarName = category?.plus("_category")?.let { translate(it) }
        textToolBarTitle.text = if (!toolBarName.isNullOrBlank()) toolBarName else category
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(
            false
        )
        toolbar.navigationIcon =
            ContextCompat.getDrawable(
                activity as AppCompatActivity,
                R.drawable.ic_arrow_left
            )
        // The custom navigation icon is wired to onBackPressed, because the default up button is
        // turned off just above.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        // Three independent checks on requestCode follow, and at most one of them matches a given
        // result.
        if (requestCode == Constants.QR_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
                // parseActivityResult or its contents may be null, and the presenter then gets
                // null as the license data.
                val scanResultContent: String? = scanResult?.contents
                handler.processLicenseData(scanResultContent)
            }
        }
        // Result of cropping the scanned image
        if (requestCode == UCrop.REQUEST_CROP) {
            // On RESULT_OK the cropped image is decoded and its orientation is fixed. If getBitmap
            // throws, bitmap stays null and nothing is passed on. If only modifyOrientation
            // throws, the unrotated bitmap is still passed on after the error dialog.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        val imageUri = UCrop.getOutput(it)
                        var bitmap: Bitmap? = null
                        try {
                            bitmap =
                                MediaStore.Images.Media.getBitmap(
                                    requireActivity().contentResolver,
                                    imageUri
                                )
                            imageUri?.let {
                                bitmap = ImageHelper.modifyOrientation(
                                    requireContext(),
                                    bitmap!!,
                                    it
                                )
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            DialogHelper.displaySimpleMessage(
                                requireContext(),
                                translate("error_upload_image")
                            )
                        }
                        bitmap?.let {
                            // This is set true once a cropped bitmap exists.
                            // requestStoragePermission resets it to false before each crop starts.
                            SingletonItem.shouldSaveApplication = true
                            handler.handleScannedImage(it)
                        }
                    }
                }
                // A result code equal to Constants.REQUEST_CHANGE_IMAGE from the crop screen
                // starts the picker again instead of using a crop.
                Constants.REQUEST_CHANGE_IMAGE -> {
                    handler.openImagePicker()
                }
                UCrop.RESULT_ERROR -> {
                    DialogHelper.displaySimpleMessage(
                        requireContext(),
                        translate("error_upload_image")
                    )
                }
            }
        }
        // Image picked for cropping
        if (requestCode == Constants.REQUEST_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // A null Intent or a null Uri is ignored without any message.
                data?.data?.let { imgUri ->
                    handleImageUri(imgUri)
                }
            } else if (resultCode == UCrop.RESULT_ERROR) {
                DialogHelper.displaySimpleMessage(
                    requireContext(),
                    translate("error_upload_image")
                )
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added earlier to the shared menu, so this screen starts from an empty
        // options menu. setHasOptionsMenu(true) in onActivityCreated makes this run.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding =
            DataBindingUtil.inflate<PaymentBinding>(
                inflater,
                R.layout.ets_passport_information_fragment,
                container,
                false,
                dataBindingComponent
            )

        // Runs before the presenter is built, since the lines below read the fields it sets.
        readArguments()
        binding = AutoClearedValue(this, dataBinding)
        handler = PersonalInfoPresenter(navigator)
        handler.taskInfo = taskInfo
        handler.setPodList(taskInfo?.inputPods)
        handler.serviceId = travelerId
        // The presenter is bound as the layout's view model here and again in
        // bindHandlerToBinding.
        binding.get().setViewModel(handler)
        val podItemClickListener: ItemClickListener<List<Pods>> =
            object : ItemClickListener<List<Pods>> {
                override fun onItemClick(view: View, item: List<Pods>, subItemPosition: Int?) {
                    handler.openProfileEditor(view, item)
                }
            }
        // The adapter receives the same presenter and click listener, and becomes read-only when
        // the arguments disabled editing.
        val adapter = PodsCategoryAdapter(
            dataBindingComponent,
            navigator,
            handler = handler,
            clickListener = podItemClickListener,
            readOnly = !enabled,
            activity = requireActivity()
        )
        binding.get().itemsList.adapter = adapter
        // Turned off so the list scrolls together with its parent instead of on its own.
        binding.get().itemsList.isNestedScrollingEnabled = false
        this.additionalInfoAdapter = AutoClearedValue(this, adapter)
        handler.setCategory(category)
        // The order matters here. The presenter must hold the fragment and binding before the
        // labels, inputs, view model and scan button are set up, and before onValueChanged
        // computes the first state.
        bindHandlerToBinding()
        updateLabels()
        setupInputFields()
        bindViewModel()
        hidePassportPhotoLayout()
        updateScanButton()
        handler.onValueChanged()
        // Posted on the main looper, so it runs about 200 ms after the view is returned. That is
        // before the label update, which updateLabels posts at 300 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            handler.onUpdated()
        }, 200)
        return dataBinding.root
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registration in onStart. onStart can run many times, but unregistering
        // happens only once, when the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoChanged(event: AppUpdated) {
        handler.onValueChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // Review starts only when the presenter rejects a double tap and this fragment is
                // on top of the navigator. Otherwise the item goes to the default handling and no
                // loading indicator is shown.
                if (handler.isNotDoubleClick() && navigator.isTopFragment(this)) {
                    setLoading(true)
                    handler.proceedToReview(requireContext())
                    return true
                }
                return super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, so returning to onStart
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

//-----------------------------------------------------------------------------------------------------
//***** ================== Fragment Helper Functions ==================
//-----------------------------------------------------------------------------------------------------

    fun bindHandlerToBinding() {
        // Gives the presenter back-references to this fragment and to the auto-cleared binding
        // holder, not the raw binding.
        handler.fragment = this
        binding.get().setViewModel(handler)
        handler.binding = binding
    }

    fun updateScanButton() {
        val fragmentBinding = binding.get()
        // A null config or a null idScanned counts as not scanned. In that case the footer shows
        // the "scan_id" style and subtotalText is hidden.
        if (config?.idScanned == true) {
            fragmentBinding.footerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.success_scan_driver_lic_color
                )
            )
            fragmentBinding.secondaryButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.white_button_bg)
            fragmentBinding.secondaryButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.success_scan_driver_lic_color
                )
            )
            fragmentBinding.subtotalText.visibility = View.VISIBLE
            fragmentBinding.secondaryButton.text = translate("redo_scan")
        } else {
            fragmentBinding.footerLayout.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.ets_passport_card_bg)
            fragmentBinding.secondaryButton.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.blue_button_bg)
            fragmentBinding.secondaryButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.btnTextColor
                )
            )
            fragmentBinding.subtotalText.visibility = View.GONE
            fragmentBinding.secondaryButton.text = translate("scan_id")
        }
    }

    fun updateLabels() {
        // Posted with a 300 ms delay on the main looper, so the texts appear after the view is
        // attached. payButton shows only when editing is enabled.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.get().taxText.text = translate("save_time_with_id_scan")
            binding.get().totalText.text = translate("take_state_id_description")
            binding.get().subtotalText.text = translate("id_scanned")
            binding.get().payButton.visibility = if (getPassportState()) View.VISIBLE else View.GONE
            binding.get().payButton.text = translate("complete_section")
        }, 300)
    }

    private fun hidePassportPhotoLayout() {

        // Only a read-only screen hides detailsCard, and an enabled screen never shows it again
        // here.
        if (!enabled) {
            binding.get().detailsCard.visibility = View.GONE
        }

    }

    fun cropImage(imgUri: Uri) {
        // This fragment is passed as the host, and the crop result is handled in onActivityResult
        // under UCrop.REQUEST_CROP. The translated strings and the yellow_card color are handed to
        // the crop screen.
        CropImageHelper.selectToCropImage(
            imgUri,
            requireContext(),
            this,
            0f,
            false,
            false,
            false,
            false,
            true,
            translate("scan_driver_lic_desc"),
            translate("upload_diff_photo"),
            translate("crop_dl_desc"),
            translate("crop_rotate"),
            ContextCompat.getColor(requireContext(), R.color.yellow_card)
        )
    }

    fun requestStoragePermission(imgUri: Uri): Unit {
        // Asks for READ_EXTERNAL_STORAGE through TedPermission. On grant it resets
        // shouldSaveApplication and starts the crop. On denial nothing runs here beyond the
        // configured denied message.
        TedPermission.with(requireActivity())
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    SingletonItem.shouldSaveApplication = false
                    cropImage(imgUri)
                }

                override fun onPermissionDenied(deniedPermissions: List<String>) {
                }
            }).setDeniedMessage(translate("denied_permission"))
            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            .check()
    }

    companion object {
        /**
         * The setter is private, so the tag can only change inside this class.
         */
        var TAG = "ETSPersonalInfoFragment"
            private set

    }

}
