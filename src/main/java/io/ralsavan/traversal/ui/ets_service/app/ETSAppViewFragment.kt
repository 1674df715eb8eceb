/*
 * Displays and edits one ETS order, identified by the id passed in the fragment arguments. The
 * fragment observes four extra-service view-model results: order update, task update, order info
 * and airport search. A delayed order-info request fills orderInfo through OrderObserver, which
 * then redraws the views and hands the first task's input pods to the controller. EventBus events
 * trigger task saves, config updates and reloads. Every request shares one loading flag and one
 * pendingRequest string: a LOADING status claims them, and only a response whose tag still matches
 * clears them, so other or stale responses are ignored.
 */
package io.ralsavan.traversal.ui.ets_service.app

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.ralsavan.traversal.databinding.ProfileHeaderBinding
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ETSOrderType
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.apirequest.CartAndItemRequest
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.eventbus.SaveApplication
import io.ralsavan.traversal.navigate.SingleAppViewFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.util.apply_visa.ETSHelper
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ETSAppViewFragment : SingleAppViewFragment(), OnBackPressedHandler {
    /**
     * Null until the first successful order response; afterwards config is replaced by
     * order-update responses and airportName by the airport search.
     */
    var orderInfo: ETSOrderInfo? = null

    /**
     * Missing argument keys fall back to "" or false, and refreshData runs last so the screen
     * starts editable.
     */
    override fun readArguments() {
        arguments?.apply {
            val id = getString("id", "")
            setApplicationId(id)
            // This argument value only goes to onCartFlagChanged; the fromMainScreen field below
            // is not set from it.
            val fromMainScreen = getBoolean("fromMainScreen", false)
            onCartFlagChanged(fromMainScreen)
            setItemIdInCart(getString("itemIdInCart", ""))
            refreshData()
        }
    }

    /**
     * Also called after every order load, so editing is re-enabled each time the order is fetched.
     */
    override fun refreshData() {
        setEditable(true)
    }

    override fun initData() {
        // Removing earlier observers first keeps a repeated initData call from registering a
        // second observer on the same LiveData.
        getExtraServiceViewModel().getUpdateOrderResult().removeObservers(viewLifecycleOwner);
        getExtraServiceViewModel().getUpdateOrderResult().observe(viewLifecycleOwner, object :
            Observer<Resource<DataResponse<ETSOrderInfo>>> {
            override fun onChanged(resource: Resource<DataResponse<ETSOrderInfo>>?) {
                if (resource != null) {
                    when (resource.status) {
                        // Claims the shared loading slot with this request's tag; SUCCESS and
                        // ERROR below act only while the tag still reads "updateETSOrderResponse".
                        ResourceStatus.LOADING -> {
                            setLoading(true)
                            setPendingRequest("updateETSOrderResponse")
                            showLoading()
                        }
                        ResourceStatus.SUCCESS -> {
                            if(isLoading() && pendingRequest=="updateETSOrderResponse") {
                                setLoading(false)
                                setPendingRequest("")
                                // pendingUpdate is set by updateConfig. In that case only the
                                // returned config is copied into the local order and the views are
                                // redrawn; any other order update reloads the page through the
                                // controller.
                                if(handler.pendingUpdate) {
                                    orderInfo?.config = resource.data?.data?.config
                                    handler.pendingUpdate = false
                                    updateViews()
                                    // The loading overlay stays up while the controller still has
                                    // pending requests, and showAddTraveler takes over; otherwise
                                    // it is hidden here.
                                    if((handler as PassportImportController).getPendingRequests().size>0) handler.showAddTraveler(requireContext())
                                    else hideLoading()
                                } else {
                                    handler.refreshPage()
                                }
                            }
                        }
                        ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                            if(isLoading() && pendingRequest=="updateETSOrderResponse") {
                                hideLoading()
                                setLoading(false)
                                setPendingRequest("")
                                showError(resource.code, resource.message)
                            }
                        }
                    }
                }
            }
        });

        getExtraServiceViewModel().getUpdateTaskResult().removeObservers(viewLifecycleOwner);
        getExtraServiceViewModel().getUpdateTaskResult().observe(viewLifecycleOwner, object :
            Observer<Resource<DataResponse<ETSTaskInfo>>> {
            override fun onChanged(resource: Resource<DataResponse<ETSTaskInfo>>) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setLoading(true)
                        setPendingRequest("updateTaskResponse")
                        showLoading()
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if(isLoading() && pendingRequest=="updateTaskResponse") {
                            setLoading(false)
                            setPendingRequest("")
                            // Clearing the flag on failure means the next successful task update
                            // reloads the order instead of just hiding the overlay.
                            fromMainScreen = false
                            hideLoading()
                            showError(resource.code, resource.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if(isLoading() && pendingRequest=="updateTaskResponse") {
                            setLoading(false)
                            setPendingRequest("")
                            // saveApp sets fromMainScreen, so a save only dismisses the overlay.
                            // Other task updates re-fetch the order, whose response is handled by
                            // OrderObserver.
                            if(fromMainScreen) {
                                hideLoading()
                                fromMainScreen = false
                            } else {
                                getExtraServiceViewModel().setOrderInfoRequest(
                                    RequestWithToken(
                                        requireContext(),
                                        applicationId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        });

        getExtraServiceViewModel().getOrderInfoResult().removeObservers(viewLifecycleOwner);
        getExtraServiceViewModel().getOrderInfoResult().observe(viewLifecycleOwner, OrderObserver(this));

        getExtraServiceViewModel().getSearchAirportResult()
            .removeObservers(viewLifecycleOwner)
        getExtraServiceViewModel().getSearchAirportResult()
            .observe(viewLifecycleOwner,
                object : Observer<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> {
                    override fun onChanged(resource: Resource<DataResponse<List<AirportWithoutCountryResponse>>>?) {
                        if (resource != null) {
                            when (resource.status) {
                                ResourceStatus.SUCCESS -> {
                                    // Only the first airport result is used. For availableCode
                                    // "ABC" and nameStr "Main", airportName becomes "ABC - Main",
                                    // and the name text is the product overview built with the
                                    // prefix "Main - ".
                                    resource.data?.data?.getOrNull(0)
                                        ?.apply {
                                            getBinding().get().nameText.text =
                                                orderInfo?.getProductInfoOverview(this.nameStr + " - ")
                                            orderInfo?.airportName =
                                                this.availableCode + " - " + this.nameStr
                                            // Applies the changed binding values at once instead
                                            // of waiting for the next frame.
                                            getBinding().get()
                                                .executePendingBindings()
                                        }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                })

        // The first order fetch runs 200 ms later on the main thread; the isAdded check skips it
        // if the fragment was detached meanwhile, because requireContext would throw.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            getExtraServiceViewModel().setOrderInfoRequest(
                RequestWithToken(
                    requireContext(),
                    applicationId
                )
            )
        }, 200)
    }

    /**
     * Any RefreshEvent re-fetches the order on the main thread, and the result goes through
     * OrderObserver like the initial load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshEvent) {
        getExtraServiceViewModel().setOrderInfoRequest(
            RequestWithToken(
                requireContext(),
                applicationId
            )
        )
    }

    /**
     * The observers and event handlers dereference handler, fragment and binding, so this
     * controller must exist before any response or event arrives.
     */
    override fun setupViews() {
        handler = PassportImportController(getBaseActivity())
        handler.fragment = this
        handler.binding = binding
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun saveApp(event: SaveApplication) {
        // Only the first task is saved. With no task the flag stays false, and requestTaskUpdate
        // ignores the null.
        val task = orderInfo?.tasks?.getOrNull(0)
        if (task != null) fromMainScreen = true
        requestTaskUpdate(task)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfig(event: ETSConfig) {
        // Marks the next order-update success as a config merge. A missing order id is sent as 0.
        handler.pendingUpdate = true
        getExtraServiceViewModel().setUpdateOrderRequest(
            RequestWithToken(
                requireContext(),
                UpdateETSRequest(event, orderInfo?.id?.toInt() ?: 0)
            )
        )
    }

    /**
     * Reads the first task's pods with ids 101300001 and 101300002 and joins their values
     * last-then-first, separated by a space, only when both are non-blank. Otherwise it falls back
     * to the localized "new_traveler".
     */
    fun getTravelerName(): String {
        var res = ""
        orderInfo?.apply {
            tasks?.getOrNull(0)?.inputPods?.apply {
                val firstName = firstOrNull { it.id == 101300001 }
                val lastName = firstOrNull { it.id == 101300002 }
                if(!(firstName?.value as String?).isNullOrBlank() && !(lastName?.value as String?).isNullOrBlank()) {
                    res = "${lastName?.value as String?} ${firstName?.value as String?}"
                }
            }
        }
        return res.ifEmpty { localize("new_traveler") }
    }

    /**
     * Set by saveApp and cleared by the task-update observer; it decides whether a successful task
     * update only hides the overlay or re-fetches the order.
     */
    var fromMainScreen = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateTask(event: ETSTaskInfo) {
        requestTaskUpdate(event)
    }

    /**
     * Takes Any? so callers can pass a possibly null task; anything that is not an ETSTaskInfo,
     * including null, sends no request.
     */
    fun requestTaskUpdate(data: Any?) {
        if (data is ETSTaskInfo) {
            getExtraServiceViewModel().setUpdateTaskRequest(
                RequestWithToken(
                    requireContext(),
                    data
                )
            )
        }
    }

    fun updateViews() {
        binding.get().apply {
            phoneText.text = localize("order_details")
            // Shows "change" when the config holds a non-empty travelerId and "use_profile"
            // otherwise; a null config or travelerId counts as length 0.
            progressList.thirdText.text = if((orderInfo?.config?.travelerId?.length ?: 0)>0) localize("change") else localize("use_profile")
            progressList.secondText.text = getTravelerName()
            checkBox.text = localize("save_to_traveler_profile")
            binding.get().emailText.text = orderInfo?.productTitle
            binding.get().nameText.text = orderInfo?.getProductInfoOverview()
            // Only passport and fastlane orders get a card image from ETSHelper, and fastlane also
            // hides the save checkbox; other service types keep the current image and checkbox.
            if(orderInfo?.service?.serviceType == ExtraServiceType.PASSPORT) {
                binding.get().avatarImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), ETSHelper.getCardInCart(orderInfo?.service?.serviceType)))
            } else if(orderInfo?.service?.serviceType == ExtraServiceType.FASTLANE) {
                binding.get().avatarImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), ETSHelper.getCardInCart(orderInfo?.service?.serviceType)))
                binding.get().checkBox.visibility = View.GONE
            }
            updateSaveCheckBox()
        }
        // The controller's submitApplication runs after every redraw, including the one that
        // follows a config merge.
        handler.submitApplication()
    }

    /**
     * The checked state comes from the saveApplication map, keyed by the first task's id, and a
     * missing entry means unchecked. The box is disabled once the order counts as loaded, meaning
     * finished.
     */
    fun updateSaveCheckBox() {
        binding.get().apply {
            checkBox.isChecked =
                orderInfo?.config?.saveApplication?.get(orderInfo?.tasks?.getOrNull(0)?.id) ?: false
            checkBox.isEnabled = !isLoaded()
        }
    }

    /**
     * A named class rather than an anonymous object so SearchAirportRunnable can reach the
     * fragment through it.
     */
    class OrderObserver(private val fragment: ETSAppViewFragment) :
        Observer<Resource<DataResponse<ETSOrderInfo>>> {
        override fun onChanged(resource: Resource<DataResponse<ETSOrderInfo>>) {
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    fragment.setLoading(true)
                    fragment.pendingRequest = "getOrderResponse"
                    fragment.showLoading()
                }
                ResourceStatus.SUCCESS -> {
                    if (fragment.isLoading() && fragment.pendingRequest == "getOrderResponse") {
                        fragment.setLoading(false)
                        fragment.pendingRequest = ""
                        fragment.orderInfo = resource.data?.data
                        fragment.setupToolbar()
                        // When the order has no config, a default one is created with
                        // saveApplication true for the first task's id, or for "" when there is no
                        // task. The overlay is hidden here only in the other case, when a config
                        // already exists.
                        if (fragment.orderInfo?.config == null) {
                            fragment.orderInfo?.config = ETSConfig(
                                saveApplication = hashMapOf(
                                    (fragment.orderInfo?.tasks?.getOrNull(0)?.id ?: "") to true
                                )
                            )
                        } else {
                            fragment.hideLoading()
                        }
                        fragment.setItemIdInCart(resource.data?.data?.itemIdInCart ?: "")
                        fragment.handler.setPodList(fragment.orderInfo?.tasks?.getOrNull(0)?.inputPods)
                        // The order counts as loaded when its status is in
                        // ETSOrderType.listFinish; only unfinished orders are then validated by
                        // the controller.
                        fragment.setLoaded(ETSOrderType.listFinish.contains(resource.data?.data?.status))
                        fragment.refreshData()
                        fragment.updateViews()
                        if (!fragment.isLoaded()) {
                            fragment.handler.validateApplication(fragment.requireContext())
                        }
                        fragment.setHasOptionsMenu(true)
                        // The cart lock is requested only when the order carries a non-blank cart
                        // item id; it pairs the singleton cart's id with that item id.
                        if (fragment.itemIdInCart.isNotBlank()) {
                            fragment.getCartViewModel().setLockCartRequest(
                                RequestWithToken(
                                    CartAndItemRequest(
                                        SingletonItem.cartInfo?.cartId.toString(),
                                        fragment.itemIdInCart
                                    )
                                )
                            )
                        }
                        // The airport search is posted 100 ms later, and its result arrives in the
                        // airport-search observer set up in initData.
                        fragment.orderInfo?.service?.airport?.let {
                            Handler(Looper.getMainLooper()).postDelayed(SearchAirportRunnable(it, this), 100)
                        }
                        // Each selected profile id is marked true in categoryTouched under the
                        // first task's id; if that map has no entry for the task, nothing is
                        // stored. The ids are then cleared and the config is posted, which
                        // updateConfig receives as an ETSConfig event and sends as an order
                        // update.
                        if (fragment.handler.selectedProfileIds.isNotEmpty()) {
                            for (profileId in fragment.handler.selectedProfileIds) {
                                fragment.orderInfo?.config?.categoryTouched?.get(fragment.orderInfo?.tasks?.getOrNull(0)?.id ?: "")?.put(profileId, true)
                            }
                            fragment.handler.selectedProfileIds.clear()
                            EventBus.getDefault().post(fragment.orderInfo?.config)
                        }
                    }
                }
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (fragment.isLoading() && fragment.pendingRequest == "getOrderResponse") {
                        fragment.setLoading(false)
                        fragment.pendingRequest = ""
                        fragment.hideLoading()
                        fragment.showError(resource.code, resource.message)
                    }
                }
            }
        }

        /**
         * Builds a search request with an empty query string and the single airport value, using
         * the fragment held by the observer.
         */
        class SearchAirportRunnable(private val airport: String, private val observer: OrderObserver): Runnable {
            override fun run() {
                observer.fragment.getExtraServiceViewModel()
                    .setSearchAirportRequest(
                        RequestWithToken(
                            observer.fragment.requireContext(),
                            SearchQueryRequest(
                                "",
                                listOf(
                                    airport
                                )
                            )
                        )
                    )
            }
        }
    }

    /**
     * getTag returns the fixed text "ETSAppViewFragment" held in TAG3.
     */
    companion object {
        private var TAG3 = "ETSAppViewFragment"
        fun getTag(): String {
            return TAG3
        }
    }
}
