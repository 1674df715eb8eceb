/*
 * Reads the package state from its arguments, shows it with bindPackage, and reads it again from
 * the server after each change or event-bus notice. Every view model result goes through handle.
 * handle shows loading on LOADING. It acts on SUCCESS or ERROR only while the fragment is active
 * and the result's tag equals the tag of the last LOADING seen. Successes chain into the next
 * request (package created, then updated, then application created, removed or imported), and most
 * chains end in loadPackageStatus, which rebinds the screen. Observers are detached and attached
 * again on every resume and every time the fragment is shown.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.DocumentCopiesBinding
import io.ralsavan.traversal.databinding.FragmentTravelerOverviewBinding
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest
import io.ralsavan.traversal.model.apirequest.GenerateApplicationRequest
import io.ralsavan.traversal.model.apirequest.PackageAndAppIdRequest
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest
import io.ralsavan.traversal.model.apiresponse.CheckOutPaymentResponse
import io.ralsavan.traversal.model.apiresponse.VisaStatusResponse
import io.ralsavan.traversal.model.eventbus.GetVisaStatus
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.CostDetailsAdapter
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels
import java.util.Calendar

/**
 * The visa package overview: the package's applicants (added new or from a traveler profile),
 * its trip dates, price summary, delivery and payment, and the way on to the review. A new
 * package (from a visa card's Apply) starts from the config in VisaApplyStore and is created on
 * the server when its first applicant is added; a package from the cart, the drafts or the
 * payment history comes with its status. VisaApplyPresenter does the work; this screen holds the
 * package's state and hands the view models' results to it.
 */
class TravelerOverviewFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * viewModels() scopes all three view models to this fragment. The presenter gets these same
     * instances in onCreateView, so the requests it starts are answered through the observers
     * below.
     */
    val viewModel: VisaApplyViewModel by viewModels()
    val profileViewModel: ProfileViewModel by viewModels()
    val cartViewModel: CartViewModel by viewModels()

    /**
     * These wrappers are created in onCreateView. Being lateinit, reading them earlier throws.
     */
    lateinit var binding: AutoClearedValue<FragmentTravelerOverviewBinding>
    lateinit var documentBinding: AutoClearedValue<DocumentCopiesBinding>
    lateinit var adapter: AutoClearedValue<TravelerCardAdapter>
    lateinit var costDetailsAdapter: AutoClearedValue<CostDetailsAdapter>
    /**
     * Created in onCreateView. Its fragment, binding and view models are set there before any
     * observer or click can reach it.
     */
    lateinit var presenter: VisaApplyPresenter
    var customDialog: Dialog? = null
    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * The package's last known state. It is null for a package not yet on the server or passed
     * without a status, and it is replaced on each successful status load. The derived properties
     * below all read it.
     */
    var statusResponse: VisaStatusResponse? = null
    var packageConfig: PackageConfigRequest? = null
    /**
     * Stays empty until the package exists on the server. While it is blank, onActivityCreated and
     * both event handlers skip the status load.
     */
    var packageId: String = ""
    var itemIdInCart: String = ""
    /**
     * Set when an application is created. An updateApplication success adds a new application only
     * while this is non-null.
     */
    var selectedApplication: CreateVisaApplicationRequest? = null
    var skipNextValidation = false
    /** Shows each application's submission state rather than its form's state. */
    var statusEnabled = false
    /** An applicant is being added: the package's update is followed by the new application. */
    var creatingApplication = false

    /**
     * Empty when there is no status. isEditable counts empty as editable, so a package with no
     * status yet can take applicants; otherwise only statuses in VisaStatusRequest.listOpen allow
     * edits.
     */
    val packageStatus: String get() = statusResponse?.status ?: ""
    val isEditable: Boolean get() = packageStatus.isEmpty() || VisaStatusRequest.listOpen.contains(packageStatus)
    val applications: List<CreateVisaApplicationRequest>? get() = statusResponse?.applications
    val payment: CheckOutPaymentResponse? get() = statusResponse?.payment
    val shipment: ApplyVisaDeliveryInfo? get() = statusResponse?.shipment
    /**
     * Prefers the package's cart id, then the current cart item's cartId. With neither present,
     * toString() on the null gives the text null rather than an empty string.
     */
    val cart: String get() = (statusResponse?.cart?.id ?: statusResponse?.currentCart?.item?.cartId).toString()

    /**
     * A status passed in the arguments brings its own config; otherwise the config already in
     * VisaApplyStore is kept. Either way the store is written back, so it holds the config this
     * screen uses.
     */
    override fun readArguments() {
        arguments?.let {
            statusEnabled = it.getBoolean("statusEnabled", false)
            itemIdInCart = it.getString("itemIdInCart", "") ?: ""
            statusResponse = Parcels.unwrap<VisaStatusResponse>(it.getParcelable<Parcelable>("visaStatusResponse"))
        }
        packageConfig = statusResponse?.config ?: VisaApplyStore.packageConfigRequest
        VisaApplyStore.packageConfigRequest = packageConfig
        packageId = statusResponse?.packageId?.toString() ?: ""
    }

    /**
     * Both layouts use the same BindingComponent. The document-copies layout is not attached to
     * the screen; it becomes the content of customDialog.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<FragmentTravelerOverviewBinding>(
            inflater, R.layout.fragment_traveler_overview, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        val documents = DataBindingUtil.inflate<DocumentCopiesBinding>(
            inflater, R.layout.apply_visa_document_required, container, false, dataBindingComponent)
        documentBinding = AutoClearedValue(this, documents)
        customDialog = DialogHelper.customDialog(requireContext(), documents.root)

        // The presenter is wired before the adapters are built, since the traveler adapter takes
        // the presenter itself and its click listeners call into it.
        presenter = VisaApplyPresenter(navigationController)
        presenter.fragment = this
        presenter.binding = binding
        presenter.profileViewModel = profileViewModel
        presenter.setVisaApplyViewModel(viewModel)
        presenter.setCartViewModel(cartViewModel)
        dataBinding.presenter = presenter

        // isEditable, packageStatus and statusEnabled are passed as they stand when the view is
        // made. Later, bindPackage refreshes only the editable flag, through setEditable.
        val travelers = TravelerCardAdapter(dataBindingComponent,
            ItemClickListener { _, item, _ -> presenter.openApplication(item) },
            ItemClickListener { v, item, _ -> presenter.confirmRemoveApplication(v.context, item) },
            presenter, isEditable, packageStatus, statusEnabled)
        adapter = AutoClearedValue(this, travelers)
        dataBinding.rcvTraveler.adapter = travelers
        val fees = CostDetailsAdapter(dataBindingComponent, false)
        costDetailsAdapter = AutoClearedValue(this, fees)
        dataBinding.costDetailsList.adapter = fees
        dataBinding.tvAddTraveler.text = getLocalizedString("add_a_new_application")
        // Adding applicants is hidden when the package is not editable. The icon follows the
        // label's visibility.
        dataBinding.tvAddTraveler.visibility = if (isEditable) View.VISIBLE else View.GONE
        dataBinding.ivAddIcon.visibility = dataBinding.tvAddTraveler.visibility
        // Binds what the arguments and the store gave. For a package that has an id, the server's
        // status arrives later and rebinds.
        bindPackage()
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbar = binding.get().toolBarContainer.findViewById<Toolbar>(R.id.toolbar)
        // Falls back to the localized visa title when the config has no product country.
        setupToolbarWithTitle(toolbar, packageConfig?.visaProduct?.countryDisplay ?: getLocalizedString("visa"),
            R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed() })
        // Observers are attached before the first status request. A package with a blank id sends
        // no request and shows only the stored config.
        observeViewModels()
        if (packageId.isNotBlank()) loadPackageStatus()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run several times while unregistering happens only in onDestroy, and
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** An application was saved on another screen: the package is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVisaStatusChanged(event: GetVisaStatus) {
        // Both event handlers reload only when the package exists and isActive() holds. Events
        // still arrive between onStop and onDestroy, because the fragment stays registered.
        if (packageId.isNotBlank() && isActive()) loadPackageStatus()
    }

    /** Back from an applicant's steps (MainNavigateApplyVisaFragment posts RefreshEvent): the package is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplicationLeft(event: RefreshEvent) {
        if (packageId.isNotBlank() && isActive()) loadPackageStatus()
    }

    fun loadPackageStatus() {
        // Sends the package id with no application id. This differs from the fetch sent after a
        // removal, which carries that application's id.
        viewModel.setPackageAppIdSecondaryRequests(RequestWithToken(requireContext(), PackageAndAppIdRequest(packageId, null)))
    }

    /** Shows the package as it stands: product, trip dates, applicants, prices and footer. */
    fun bindPackage() {
        val b = binding.get()
        val config = packageConfig
        // Null parts are dropped and blank ones filtered out. For example, a country and a
        // validity with a blank issue method read as country - validity. With no product, the text
        // is empty.
        b.tvProductInfo.text = config?.visaProduct?.let { product ->
            listOfNotNull(product.countryDisplay, product.issueMethodDisplay, product.getValidityDisplay())
                .filter { it.isNotBlank() }.joinToString(" - ")
        } ?: ""
        b.tvEntryDateValue.text = formatDate(config?.entryDate)
        b.tvExitDateValue.text = formatDate(config?.exitDate)
        // With no applications, the adapter is given an empty list, which clears earlier rows.
        val apps = applications ?: listOf()
        adapter.get().setEditable(isEditable)
        adapter.get().setItems(apps)
        presenter.updateTotalPriceDisplay()
        presenter.updatePriceSummary(requireContext())
        presenter.updateCheckoutButton(requireContext())
        presenter.updateShippingButton()
        // bindDeliveryInfo runs only when there is a shipment; without one, the delivery block is
        // hidden instead.
        if (shipment != null) presenter.bindDeliveryInfo()
        b.llDeliveryInfo.visibility = if (shipment != null) View.VISIBLE else View.GONE
    }

    private fun formatDate(date: String?): String {
        // Parses with DATE_FORMAT_17 in GMT and reformats with DATE_FORMAT_2. A null from either
        // helper gives empty text.
        val calendar: Calendar = DateTimeHelper.getCalendarFromString(date, DateTimeHelper.DATE_FORMAT_17, "GMT")
            ?: return ""
        return DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_2, calendar) ?: ""
    }

    /** Starts the request of a new application in the package, with the product's form. */
    private fun createApplication() {
        // Cleared first so that the next updatePackage success takes one of the other branches
        // instead of creating another application.
        creatingApplication = false
        // toIntOrNull turns an empty or non-numeric id, such as the text null, into a null package
        // id.
        viewModel.setGenerateApplicationRequests(RequestWithToken(requireContext(),
            GenerateApplicationRequest(packageId.toIntOrNull(), packageConfig?.visaProductId, VisaApplyStore.selectedPods)))
    }

    private fun <T> handle(resource: Resource<T>?, tag: String, onSuccess: (T?) -> Unit) {
        when (resource?.status) {
            ResourceStatus.LOADING -> {
                requestTag = tag
                showLoading()
            }
            // requestTag is cleared on success and on error because LiveData replays its latest
            // value to a newly attached observer. For example, after an updateTripDates success
            // the tag is empty, so the replay on the next resume does not match and nothing
            // reloads twice.
            ResourceStatus.SUCCESS -> if (isActive() && requestTag == tag) {
                requestTag = ""
                hideLoading()
                onSuccess(resource.data)
            }
            // NOTFOUND is handled like ERROR, passing the code and message to handleError. A null
            // resource or any other status does nothing.
            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isActive() && requestTag == tag) {
                requestTag = ""
                hideLoading()
                handleError(resource.code, resource.message)
            }
            else -> {}
        }
    }

    private fun observeViewModels() {
        // Detaching first means the calls from onResume and onHiddenChanged never stack a second
        // observer for the view's lifecycle owner.
        removeObservers()
        viewModel.generatePackageResults.observe(viewLifecycleOwner) { res ->
            handle(res, "generatePackage") { data ->
                packageId = (data?.data?.packageId ?: data?.packageId).toString()
                // Set before updatePackage, so that the update's success goes on to
                // createApplication.
                creatingApplication = true
                presenter.updatePackage(requireContext())
            }
        }
        viewModel.updatePackageResponseBodies.observe(viewLifecycleOwner) { res ->
            handle(res, "updatePackage") {
                val removed = presenter.getCurrentApplicationId()
                // The order of these branches matters. A pending new application wins over a
                // removal (a current application id is set), which wins over pending imports. The
                // status is reloaded only when none of these apply.
                when {
                    creatingApplication -> createApplication()
                    removed != null -> viewModel.setPackageAppIdFetchRequests(
                        RequestWithToken(requireContext(), PackageAndAppIdRequest(packageId, removed)))
                    presenter.getImportRequests().isNotEmpty() -> presenter.importApplicationToTraveler(requireContext())
                    else -> loadPackageStatus()
                }
            }
        }
        viewModel.packageFetchResponseBodies.observe(viewLifecycleOwner) { res ->
            handle(res, "deleteApplication") {
                // The current application id is cleared so that the next update success is not
                // taken as another removal.
                presenter.setCurrentApplicationId(null)
                loadPackageStatus()
            }
        }
        viewModel.createVisaApplicationResults.observe(viewLifecycleOwner) { res ->
            handle(res, "createApplication") { application ->
                selectedApplication = application
                // With a traveler id, the application goes to updateApplicationFromProfile, and
                // that update's success (selectedApplication now set) calls addNewApplication.
                // Without one, it is added at once.
                if (presenter.getTravelerId() != null) {
                    presenter.updateApplicationFromProfile(application)
                } else {
                    presenter.addNewApplication()
                }
            }
        }
        viewModel.updateApplicationResults.observe(viewLifecycleOwner) { res ->
            handle(res, "updateApplication") {
                if (selectedApplication != null) presenter.addNewApplication()
            }
        }
        viewModel.visaStatusResults.observe(viewLifecycleOwner) { res ->
            handle(res, "packageStatus") { data ->
                data?.data?.let { status ->
                    statusResponse = status
                    // A success without data leaves all state unchanged. A status without a config
                    // keeps the previous config.
                    packageConfig = status.config ?: packageConfig
                    VisaApplyStore.packageConfigRequest = packageConfig
                    bindPackage()
                }
            }
        }
        viewModel.availableTripDatesResults.observe(viewLifecycleOwner) { res ->
            handle(res, "availableTripDates") { data ->
                val minDate = DateTimeHelper.convertUtcToLocalTime(data?.readyTime) ?: Calendar.getInstance()
                presenter.showTripDatePicker(minDate)
            }
        }
        viewModel.tripDatesResponseBodies.observe(viewLifecycleOwner) { res ->
            handle(res, "updateTripDates") { loadPackageStatus() }
        }
        viewModel.trackingResponseBodies.observe(viewLifecycleOwner) { res ->
            handle(res, "tracking") { loadPackageStatus() }
        }
        viewModel.aiValidationResults.observe(viewLifecycleOwner) { res ->
            handle(res, "aiValidation") { data -> presenter.onAiValidationResults(requireContext(), data) }
        }
        cartViewModel.deleteCartResult.observe(viewLifecycleOwner) { res ->
            handle(res, "deleteCartItem") {
                // The cart item id is cleared before the add-application options are offered.
                itemIdInCart = ""
                presenter.showAddApplicationOptions(requireContext())
            }
        }
        profileViewModel.travelerResult.observe(viewLifecycleOwner) { res ->
            handle(res, "traveler") { response ->
                if (presenter.getImportRequests().isNotEmpty()) {
                    presenter.onTravelerProfileUpdated(requireContext(), response)
                } else {
                    VisaApplyStore.travelerProfile = response?.profile
                    nextProfilePod()
                }
            }
        }
        profileViewModel.profileCorpInfoResult.observe(viewLifecycleOwner) { res ->
            handle(res, "corpInfo") { info ->
                VisaApplyStore.corporationInfo = info
                // Each pod result, whether corporation info, contacts or addresses, stores its
                // data and then advances the chain through nextProfilePod.
                nextProfilePod()
            }
        }
        profileViewModel.contactsResult.observe(viewLifecycleOwner) { res ->
            handle(res, "contacts") { book ->
                presenter.setEmergencyContacts(book?.data)
                nextProfilePod()
            }
        }
        profileViewModel.addressesResult.observe(viewLifecycleOwner) { res ->
            handle(res, "addresses") { book ->
                presenter.setMailingAddresses(book?.data)
                nextProfilePod()
            }
        }
        profileViewModel.addTravelerProfileResult.observe(viewLifecycleOwner) { res ->
            handle(res, "addTraveler") { response -> presenter.onTravelerProfileAdded(requireContext(), response) }
        }
        profileViewModel.updateTravelerProfileResult.observe(viewLifecycleOwner) { res ->
            handle(res, "updateTraveler") { presenter.importApplicationToTraveler(requireContext()) }
        }
        profileViewModel.importAppToTravelerResult.observe(viewLifecycleOwner) { res ->
            handle(res, "importApplication") { presenter.removeFirstImportRequest(requireContext()) }
        }
    }

    /** The profile pod key at the head was loaded: the next one is requested. */
    private fun nextProfilePod() {
        // Drops the key at the head: keys a, b, c become b, c, and the presenter is then asked to
        // load the next pod.
        presenter.setProfilePodKeys(presenter.getProfilePodKeys().drop(1).toMutableList())
        presenter.loadNextProfilePod(requireContext())
    }

    /**
     * Must list exactly the LiveData that observeViewModels attaches. One added there but missing
     * here would gain a second observer on each resume.
     */
    fun removeObservers() {
        val owner = viewLifecycleOwner
        viewModel.generatePackageResults.removeObservers(owner)
        viewModel.updatePackageResponseBodies.removeObservers(owner)
        viewModel.packageFetchResponseBodies.removeObservers(owner)
        viewModel.createVisaApplicationResults.removeObservers(owner)
        viewModel.updateApplicationResults.removeObservers(owner)
        viewModel.visaStatusResults.removeObservers(owner)
        viewModel.availableTripDatesResults.removeObservers(owner)
        viewModel.tripDatesResponseBodies.removeObservers(owner)
        viewModel.trackingResponseBodies.removeObservers(owner)
        viewModel.aiValidationResults.removeObservers(owner)
        cartViewModel.deleteCartResult.removeObservers(owner)
        profileViewModel.travelerResult.removeObservers(owner)
        profileViewModel.profileCorpInfoResult.removeObservers(owner)
        profileViewModel.contactsResult.removeObservers(owner)
        profileViewModel.addressesResult.removeObservers(owner)
        profileViewModel.addTravelerProfileResult.removeObservers(owner)
        profileViewModel.updateTravelerProfileResult.removeObservers(owner)
        profileViewModel.importAppToTravelerResult.removeObservers(owner)
    }

    override fun onResume() {
        super.onResume()
        // The application screens leave the overview on the back stack, hidden; back here (shown
        // again, below) its observers are wired again (openApplication and the checkout removed them).
        if (view != null) observeViewModels()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view check matters because viewLifecycleOwner, used in both observer methods, throws
        // when there is no view.
        if (!hidden && view != null) observeViewModels()
    }

    override fun onBackPressed(): Boolean {
        navigationController.navigateBack()
        // Returning true consumes the back press after navigating back.
        return true
    }

    companion object {
        private const val TAG = "TravelerOverviewFragment"

        fun getTag(): String = TAG
    }
}
