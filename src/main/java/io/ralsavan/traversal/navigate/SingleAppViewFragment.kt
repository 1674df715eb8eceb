package io.ralsavan.traversal.navigate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.ProfileHeaderBinding
import io.ralsavan.traversal.model.FirstElementInProfilePods
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.cart.CartViewModel
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus

/**
 * One application (a service order) seen as its list of form sections: the product header, the
 * traveler whose profile fills it, the sections with their progress, the save-to-profile box and
 * the add-to-cart button. The subclass loads the application and creates the handler in
 * setupViews; this class binds the views to the handler, hands a tapped section to it, and answers
 * the handler's traveler-profile requests: the profile parts named by its profilePodPath are loaded
 * one after the other, and a save to a profile goes through add, update and import.
 */
abstract class SingleAppViewFragment : BaseFragment(), OnBackPressedHandler {
    lateinit var handler: ProfilePodsBase
    @get:JvmName("bindingValue")
    lateinit var binding: AutoClearedValue<ProfileHeaderBinding>
    lateinit var adapter: AutoClearedValue<MainNavigateAdapter>
    /** The sections shown, each with its status (1 not started, 2 in progress, 3 complete, 4 errors). */
    var typeList: ArrayList<Pair<String, Int>> = arrayListOf()

    private val bindingComponent: DataBindingComponent = BindingComponent(this)
    @get:JvmName("applicationIdValue") @set:JvmName("applicationIdValue")
    var applicationId = ""
    @get:JvmName("itemIdInCartValue") @set:JvmName("itemIdInCartValue")
    var itemIdInCart = ""
    private var editable = false
    private var loaded = false
    /** Whether the application was opened from the cart. */
    var inCart = false

    abstract fun refreshData()
    abstract fun initData()
    abstract fun setupViews()

    fun setApplicationId(id: String) { applicationId = id }
    fun setItemIdInCart(id: String) { itemIdInCart = id }
    fun onCartFlagChanged(inCart: Boolean) { this.inCart = inCart }
    fun isEditable() = editable
    fun setEditable(editable: Boolean) { this.editable = editable }
    /** Loaded: the application is finished, so it is shown read only. */
    fun isLoaded() = loaded
    fun setLoaded(loaded: Boolean) { this.loaded = loaded }
    fun getBinding() = binding

    fun getExtraServiceViewModel() = ViewModelProvider(this)[ExtraServiceViewModel::class.java]
    fun getCartViewModel() = ViewModelProvider(this)[CartViewModel::class.java]
    fun getProfileViewModel() = ViewModelProvider(this)[ProfileViewModel::class.java]

    /** Back to this screen, closing what was opened over it. */
    fun navigateBack() = navigationController.popToTag(getTag())

    fun setupToolbar() {
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithTitle(toolbar, localize("order_details"), R.drawable.ic_arrow_left) { onBackPressed2() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<ProfileHeaderBinding>(inflater, R.layout.single_app_view_fragment, container, false, bindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        setupViews()
        handler.profileViewModel = getProfileViewModel()
        handler.viewModel = getExtraServiceViewModel()
        dataBinding.setViewModel(handler)
        dataBinding.progressList.setHandler(handler)
        val sections = MainNavigateAdapter(bindingComponent, ItemClickListener { _, item, _ ->
            // a finished application only shows its complete sections
            if (!loaded || item.second == 3) handler.onUpdateResult(item)
        })
        dataBinding.progressList.recyclerView.adapter = sections
        adapter = AutoClearedValue(this, sections)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeProfile()
        initData()
    }

    /** The results of the handler's profile requests. */
    private fun observeProfile() {
        val profile = getProfileViewModel()
        profile.travelerResult.observe(viewLifecycleOwner) { r ->
            if (!isProfileStep(r, FirstElementInProfilePods.PERSONAL_INFO)) {
                // no profile part is loading: the traveler of a save to a profile
                if (r.status == ResourceStatus.SUCCESS) handler.onProfileAddFailed(requireContext(), r.data)
                else if (r.status != ResourceStatus.LOADING) onProfileError(r)
                return@observe
            }
            if (r.status == ResourceStatus.SUCCESS) VisaApplyStore.travelerProfile = r.data?.profile
            nextProfileStep(r)
        }
        profile.profileCorpInfoResult.observe(viewLifecycleOwner) { r ->
            if (!isProfileStep(r, FirstElementInProfilePods.CORP_INFO)) return@observe
            if (r.status == ResourceStatus.SUCCESS) VisaApplyStore.corporationInfo = r.data
            nextProfileStep(r)
        }
        profile.contactsResult.observe(viewLifecycleOwner) { r ->
            if (!isProfileStep(r, FirstElementInProfilePods.CONTACT_BOOK)) return@observe
            if (r.status == ResourceStatus.SUCCESS) handler.emergencyContacts = r.data?.data?.toMutableList()
            nextProfileStep(r)
        }
        profile.addressesResult.observe(viewLifecycleOwner) { r ->
            if (!isProfileStep(r, FirstElementInProfilePods.ADDRESS_BOOK)) return@observe
            if (r.status == ResourceStatus.SUCCESS) handler.mailingAddresses = r.data?.data?.toMutableList()
            nextProfileStep(r)
        }
        profile.passportsResult.observe(viewLifecycleOwner) { r ->
            if (!isProfileStep(r, FirstElementInProfilePods.PASSPORT_BOOK)) return@observe
            if (r.status == ResourceStatus.SUCCESS) handler.passports = r.data?.data?.toMutableList()
            nextProfileStep(r)
        }
        profile.addTravelerProfileResult.observe(viewLifecycleOwner) { r ->
            when (r.status) {
                ResourceStatus.LOADING -> showLoading()
                ResourceStatus.SUCCESS -> handler.onProfileAdded(requireContext(), r.data)
                else -> handler.onProfileAddFailed(requireContext(), r.data)
            }
        }
        profile.updateTravelerProfileResult.observe(viewLifecycleOwner) { r ->
            if (r.status == ResourceStatus.SUCCESS) handler.showAddTraveler(requireContext())
            else if (r.status != ResourceStatus.LOADING) onProfileError(r)
        }
        profile.importPPToTravelerResult.observe(viewLifecycleOwner) { r ->
            when (r.status) {
                ResourceStatus.LOADING -> showLoading()
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    handler.showPodsPage(requireContext())
                }
                else -> onProfileError(r)
            }
        }
    }

    /** True while the head of the handler's profile path is the given part. */
    private fun isProfileStep(r: Resource<*>, part: FirstElementInProfilePods): Boolean {
        if (handler.profilePodPath.firstOrNull() != part.value) return false
        if (r.status == ResourceStatus.LOADING) showLoading()
        return true
    }

    /** A loaded (or failed) part leaves the path, and the handler loads the next one. */
    private fun nextProfileStep(r: Resource<*>) {
        if (r.status == ResourceStatus.LOADING) return
        hideLoading()
        if (r.status != ResourceStatus.SUCCESS) showError(r.code, r.message)
        handler.profilePodPath.removeAt(0)
        handler.loadProfileForPath(requireContext())
    }

    private fun onProfileError(r: Resource<*>) {
        hideLoading()
        showError(r.code, r.message)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed2(): Boolean {
        navigationController.popTop()
        return true
    }

    companion object {
        private const val TAG = "SingleAppViewFragment"
        fun getTag(): String = TAG
    }
}
