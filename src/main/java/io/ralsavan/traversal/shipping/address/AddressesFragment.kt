/*
 * Lists the user's mailing addresses and, when opened to pick one for a traveler, keeps the
 * adapter's selected row matched to a chosen address. Arguments are read into fields, onCreateView
 * inflates the binding and wires handler and adapter through open hooks, and onActivityCreated
 * sets up the toolbar and starts observing. Each load posts a request to ProfileViewModel after a
 * short delay; the observer filters and sorts the result, then updateAddressList fills the adapter
 * and resolves the selection. A RefreshList event on the event bus, which this fragment is
 * registered for from onStart until onDestroy, triggers a reload.
 */
package io.ralsavan.traversal.shipping.address

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.AbstractShippingAddressBinding
import io.ralsavan.traversal.model.AccountInformation
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.apirequest.ProfileDetails
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.RefreshList
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class AddressesFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Both wrappers are tied to this fragment; get() is only usable while the view exists.
     */
    lateinit var binding: AutoClearedValue<AbstractShippingAddressBinding>
    lateinit var adapter: AutoClearedValue<ShippingAddressAdapter>
    open lateinit var handler: ShippingAddressHandler
    /**
     * Must be assigned by a hook such as setupDefaults before onCreateView attaches it, or the
     * lateinit read throws.
     */
    lateinit var rvAdapterShipping: ShippingAddressAdapter

    private var selectFromTraveler = false
    var specialCondition: String? = null
        private set
    /**
     * Address to highlight; after each load it is replaced by the matching list entry, or set to
     * null when none matches.
     */
    var selectedAddress: MailingAddress? = null

    override fun readArguments() {
        arguments?.let {
            selectFromTraveler = it.getBoolean("select_from_traveler")
            specialCondition = it.getString("special_condition")
            selectedAddress = org.parceler.Parcels.unwrap(it.getParcelable("address"))
        }
    }

    override fun onBackPressed2(): Boolean = false

    var dataBindingComponent: DataBindingComponent =
            BindingComponent(this)
        private set

    val viewModel: ProfileViewModel by viewModels()

    private var addressesTitle = translate("addresses_title")

    open fun setupDefaults() {

    }

    open fun initHandler() {
        // The handler gets this fragment as its callback so list actions can reach it.
        handler = ShippingAddressHandler(navigator)
        handler.callback = this
    }

    var addresses: List<MailingAddress> = ArrayList()

    fun loadAddresses() {
        // The request is sent 100 ms later and skipped if the fragment is detached by then; the
        // user is identified only by SingletonItem.profileId.
        Handler().postDelayed({
            val ctx = context ?: return@postDelayed
            val authId = SingletonItem.profileId
            val profile = ProfileDetails("", authId)
            viewModel.setAddressesRequest(RequestWithToken(ctx, profile))
        }, 100L)
    }

    fun isSelectFromTraveler(): Boolean {
        return selectFromTraveler
    }

    fun observeAddresses() {
        // Clearing earlier observers keeps repeated calls from stacking duplicate handlers on the
        // same LiveData.
        viewModel.addressesResult.removeObservers(viewLifecycleOwner)
        viewModel.addressesResult.observe(viewLifecycleOwner, Observer {
            it?.run {
                when (status) {
                    ResourceStatus.LOADING -> {
                        // The tag is set when loading starts; results below are ignored unless the
                        // tag still matches and the fragment is active.
                        setRequestTag("getAddressesResponse")
                        showProgress()
                        setLoading(true)
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (!isFragmentActive() || requestTag != "getAddressesResponse") {
                            return@Observer
                        }
                        hideProgress()
                        setLoading(false)
                        // In traveler-select mode, a NOTFOUND result goes to the
                        // onAddressesNotFound hook instead of the error display.
                        if (status == ResourceStatus.NOTFOUND&& isSelectFromTraveler()) {
                            onAddressesNotFound()
                        } else showError(code, message)
                    }
                    ResourceStatus.SUCCESS -> {
                        if (!isFragmentActive() || requestTag != "getAddressesResponse") {
                            return@Observer
                        }
                        hideProgress()
                        if (specialCondition != null){
                            // condition has the form "<serialized field name>-<value>"
                            val splitCondition = specialCondition?.split("-")
                            // For example "type-home" gives two parts, keeping addresses whose
                            // field serialized as "type" equals "home"; a value containing another
                            // '-' gives more parts and an empty list. The descending sort puts
                            // primary addresses first, then false, then null.
                            addresses = if (splitCondition != null && splitCondition.size == 2 ){
                                data?.data?.filter {
                                    CommonHelper.getFieldValueBaseOnSerializedName(it, splitCondition[0]) == splitCondition[1]
                                }?.sortedByDescending { it.primaryAddress } ?: ArrayList()
                            }else{
                                ArrayList()
                            }
                        }
                        else {
                            // Without a condition all addresses are shown, primary ones first.
                            addresses = data?.data?.sortedByDescending { it.primaryAddress }
                                ?: ArrayList()
                        }
                        updateAddressList()
                    }
                }
            }
        })
        showProgress()
        loadAddresses()
        handler.bindProfileModel(viewModel)
    }

    open fun updateAddressList(){
        // An empty result still clears the adapter, so stale rows do not remain.
        if (addresses.isNotEmpty()){
            adapter.get().setItems(addresses)
            binding.get().executePendingBindings()
        }
        else{
            val noAddresses = ArrayList<MailingAddress>()
            adapter.get().setItems(noAddresses)
        }
        if (selectFromTraveler){
            if (selectedAddress != null) {
                var selectedPosition = -1
                // The loop never stops early, so when several addresses match, the last one wins
                // and becomes the selection.
                addresses.forEachIndexed { index, mailingAddress ->
                    if (mailingAddress.id != selectedAddress?.id) {
                        // ids differ: match on content, leaving out the id and two other fields
                        if ((StringHelper.exposeModelToString(mailingAddress.copy(
                                mailingAddress.component1(), mailingAddress.component2(), mailingAddress.component3(), null,
                                mailingAddress.component5(), mailingAddress.component6(), mailingAddress.component7(),
                                mailingAddress.component8(), mailingAddress.component9(), mailingAddress.component10(), null,
                                id = null
                            )) == StringHelper.exposeModelToString(
                                selectedAddress?.let { address ->
                                    address.copy(
                                        address.component1(), address.component2(), address.component3(), null,
                                        address.component5(), address.component6(), address.component7(),
                                        address.component8(), address.component9(), address.component10(), null,
                                        id = null
                                    )
                                }
                            ))
                        ) {
                            selectedPosition = index
                            selectedAddress = mailingAddress
                        }
                    }else {
                        selectedAddress = mailingAddress
                        selectedPosition = index
                    }
                }
                // Both the old and the new rows are refreshed so the highlight moves.
                val oldPosition = adapter.get().selectedPosition
                adapter.get().selectedPosition = selectedPosition

                if (selectedPosition == -1) {
                    selectedAddress = null
                }

                adapter.get().notifyItemChanged(oldPosition)
                adapter.get().notifyItemChanged(selectedPosition)
            } else {
                // With no prior selection, the last address flagged primary is selected; -1 if
                // none is flagged.
                var primaryPosition = -1
                addresses.forEachIndexed { index, mailingAddress ->
                    if (mailingAddress.primaryAddress == true ){
                        primaryPosition = index
                        selectedAddress = mailingAddress
                    }
                }
                adapter.get().selectedPosition = primaryPosition
                adapter.get().notifyItemChanged(primaryPosition)
            }
        }
    }

    open fun onAddressesNotFound(){

    }

    fun onAccountInformationLoaded(accountInformation: AccountInformation?){

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()
        observeAddresses()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedPreferenceHelper.getSaveAccountInformation(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<AbstractShippingAddressBinding>(
                inflater, R.layout.my_shipping_addresses_fragment, container, false,
                dataBindingComponent
        )
        // Order matters: the binding must exist before the hooks use it, rvAdapterShipping must be
        // set by setupDefaults before it is attached, and the adapter is wrapped before the
        // handler receives it.
        binding = AutoClearedValue(this, dataBinding)
        initHandler()
        setupAddButton()
        setupDefaults()
        val recyclerView = binding.get().addressList
        recyclerView.adapter = rvAdapterShipping
        adapter = AutoClearedValue(this, rvAdapterShipping)
        binding.get().setHandler(handler)
        onAdapterReady()
        handler.setAdapterHolder(adapter)
        return dataBinding.root
    }

    override fun onDestroy() {
        // Pairs with the registration in onStart; the isRegistered checks keep repeated onStart
        // calls from registering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun onAdapterReady() {

    }

    open fun setupAddButton() {
        binding.get().addText.text = translate("new_address")
    }

    fun setupToolbar() {
        addressesTitle?.let {
            // The toolbar is found inside the divider view. Its back arrow calls onBackPressed2,
            // which in this class only returns false.
            val toolbar: Toolbar = binding.get()!!.divider.findViewById(R.id.toolbar)
            configureToolbar(
                    toolbar, it, R.drawable.ic_arrow_left,
                    View.OnClickListener { onBackPressed2() }
            )
        }
        // The hook runs even when there is no title and the toolbar was not configured.
        onToolbarReady()
    }

    /**
     * Delivered on the main thread. The selection is cut down to its id, so the reload matches it
     * by id and takes fresh content from the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshContact(event: RefreshList) {
        if (selectedAddress != null) {
            selectedAddress = MailingAddress(id = selectedAddress!!.id)
        }
        loadAddresses()
    }

    open fun onToolbarReady() {
    }
}
