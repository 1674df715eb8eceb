/*
 * Inflates the find-service cards, fills their labels with localized text, and wires the shared
 * ServiceFormController to this fragment, its view model and its navigator. The service type comes
 * from the fragment arguments or from a QueryService event. The event stores the type and asks the
 * view model for that type's query. The query-result observer then sorts the returned pods and
 * opens the questions screen with the stored type.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CardOptionsBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.PassportRenewPromotion
import io.ralsavan.traversal.model.eventbus.QueryService
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Home tab: the visa, passport-service and airport-service cards, whose clicks
 * ServiceFormController handles. It holds the service picked and the question pods the
 * controller reads. The title opens the same choice as a sheet (EtsServiceQueryDialog). A service
 * picked either way loads its query pods, which open the questions screen.
 */
class FindServiceFragment : BaseFragment() {

    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    lateinit var binding: AutoClearedValue<CardOptionsBinding>
    val viewModel by viewModels<ExtraServiceViewModel>()
    val controller = ServiceFormController()

    /**
     * The service type picked and the text shown for it; the pager starts the tab on fast-lane
     * through the "find1Params" and "find2Params" arguments.
     */
    var selectedOption = Pair(ExtraServiceType.FASTLANE, ExtraServiceType.FASTLANE)
        private set
    var pods: List<Pods> = listOf()
    var screeningPods: List<Pods> = listOf()

    override fun readArguments() {
        arguments?.let {
            // Each key falls back to the current value on its own. So if only "find1Params" is
            // set, the pair becomes that value paired with FASTLANE.
            selectedOption = Pair(it.getString("find1Params") ?: selectedOption.first, it.getString("find2Params") ?: selectedOption.second)
        }
    }

    fun selectOption(option: Pair<String, String>) {
        selectedOption = option
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<CardOptionsBinding>(
            inflater, R.layout.find_service_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)
        // The controller's fields are filled before the presenter is bound. That way, clicks on
        // the cards reach a controller that already holds its fragment, view model and navigator.
        controller.fragment = this
        controller.viewModel = viewModel
        controller.navigationController = navigationController
        dataBinding.setApplyPresenter(controller)
        dataBinding.cardSubtitle.text = localize("what_are_you_looking_for")
        dataBinding.lblDone.text = localize("find_travel_services")
        dataBinding.textView3.text = localize("find_visa")
        dataBinding.cardDescription.text = localize("passport_services")
        dataBinding.cardTitle.text = localize("airport_services")
        // The sheet is kept in the controller's state, which onQueryService dismisses once a
        // service is picked.
        dataBinding.lblDone.setOnClickListener { controller.state.show(childFragmentManager, "EtsServiceQueryDialog") }
        observeQuery()
        return dataBinding.root
    }

    private fun observeQuery() {
        viewModel.queryResult.observe(viewLifecycleOwner) { r ->
            when (r.status) {
                ResourceStatus.LOADING -> {
                    showLoading(true)
                    // The name marks this fragment's call as pending. The SUCCESS and error
                    // branches act only while it still reads "getEtsQuery", and they clear it, so
                    // a result arriving without a pending call here is ignored.
                    setApiRequestName("getEtsQuery")
                }
                ResourceStatus.SUCCESS -> if (getApiRequestName() == "getEtsQuery") {
                    showLoading(false)
                    setApiRequestName("")
                    // Pods are sorted by their order field before being unwrapped. A missing body
                    // or list yields an empty list, which is still passed to the questions screen.
                    pods = r.data?.data?.sortedBy { it.order }?.map { it.pod } ?: listOf()
                    navigationController.showServiceQuery(selectedOption.first, pods)
                }
                else -> if (getApiRequestName() == "getEtsQuery") {
                    showLoading(false)
                    setApiRequestName("")
                    showError(r.code, r.message)
                }
            }
        }
    }

    /**
     * The sheet's choice: the service type picked loads its query pods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryService(event: QueryService) {
        // The type is stored before the query is sent, because the SUCCESS branch of observeQuery
        // navigates with selectedOption.first.
        selectOption(Pair(event.serviceType, event.serviceType))
        viewModel.setEtsQuery(RequestWithToken(requireContext(), event.serviceType))
        controller.state.dismissWithQuery()
    }

    /**
     * The promotion pop-up's offer opens the passport services.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPassportRenewPromotion(event: PassportRenewPromotion) {
        controller.openPassportService(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts again, while registration lasts until
        // onDestroy. EventBus rejects registering the same subscriber twice, so the check is
        // needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
