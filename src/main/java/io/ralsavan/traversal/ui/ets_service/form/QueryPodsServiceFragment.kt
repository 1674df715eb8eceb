/*
 * Shows a form of Pods in a RecyclerView and runs a screening step before searching for extra
 * services. The first stage binds the whole allPods list; after screening questions arrive from
 * the view model, the fragment either shows the filtered questions of the first Pods by order or
 * passes them straight to the controller. An ExtraServiceController created in onCreateView shares
 * the nav, this fragment and the view model, and handles validation, proceeding and the service
 * searches. Three LiveData observers each act only on the request whose name they recorded while
 * loading. Back presses return from the question stage to allPods before leaving.
 */
package io.ralsavan.traversal.ui.ets_service.form

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.RecyclerButtonBinding
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.UserType
import io.ralsavan.traversal.model.apiresponse.GetTaskListResponse
import io.ralsavan.traversal.model.eventbus.RefreshUI
import io.ralsavan.traversal.model.extra_service.ExtraServiceResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.ui.visaapply.base.DynamicLayoutAdapter
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class QueryPodsServiceFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Only readArguments sets this, from the "serviceType" argument; setupViews maps it to the
     * title key.
     */
    var serviceType: String? = null
        private set
    private var showCloseIcon = false
    /**
     * Every access goes through get(), so the binding is only reachable while AutoClearedValue,
     * tied to this fragment, still holds it.
     */
    lateinit var binding: AutoClearedValue<RecyclerButtonBinding>
    private val bindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Assigned in onCreateView before bindQuestionAdapter, setupViews and observeViewModel run,
     * since all three read it; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var handler: ExtraServiceController

    /**
     * Whether questions is empty decides the stage: when empty, allPods is bound; otherwise only
     * questions[0] is shown and validated.
     */
    var allPods = mutableListOf<Pods>()
    var questions = mutableListOf<Pods>()

    /**
     * Cleared on back and when screening returns no data; refresh recomputes it from the first
     * question's filter list.
     */
    var noFilterQuestions = false

    val viewModel: ExtraServiceViewModel by viewModels()

    /**
     * In the question stage this clears the questions and rebinds allPods instead of leaving;
     * otherwise it restores the primary status bar and goes back. It returns true in both cases,
     * so the back event is always consumed.
     */
    override fun onBackPressed2(): Boolean {
        if (questions.isEmpty()) {
            StatusBarHelper.changeStatusBarToPrimary(requireActivity())
            nav.goBack()
        } else {
            questions = mutableListOf()
            noFilterQuestions = false
            bindQuestionAdapter()
            updateNextButton()
        }
        return true
    }

    /**
     * With no arguments serviceType stays null, and setupViews then uses an empty screen name.
     */
    override fun readArguments() {
        arguments?.let { bundle ->
            serviceType = bundle.getString("serviceType")
        }
    }

    fun setTransparentStatusBar() {
        StatusBarHelper.transparentStatusBar(requireActivity())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Must run before setupViews, which reads serviceType.
        readArguments()

        val dataBinding = DataBindingUtil.inflate<RecyclerButtonBinding>(
            inflater,
            R.layout.pods_query_service_bottom_sheet_fragment,
            container,
            false,
            bindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)

        // The controller gets navigation and this fragment here; its viewModel is set later in
        // observeViewModel.
        handler = ExtraServiceController()
        handler.navigationController = nav
        handler.fragment = this

        bindQuestionAdapter()
        setupViews()
        observeViewModel()

        return dataBinding.root
    }

    /**
     * The button is enabled only when handler.validate returns 3 for the list currently shown. In
     * the question stage a null filter list disables it. The label is "confirm" only when the
     * filter list has items; an empty or null list gives "next_button".
     */
    fun updateNextButton() {
        if (questions.isEmpty()) {
            binding.get().actionButton.isEnabled = handler.validate(
                true,
                allPods,
                false
            ) == 3
            binding.get().actionButton.text =
                    localize("next_button")
        } else {
            val pods = questions[0]
            val list = pods.body?.questionBaseOnUserTypeFilter
            binding.get().actionButton.isEnabled =
                    (list != null) && (handler.validate(
                        true,
                        list,
                        false
                    ) == 3)
            binding.get().actionButton.text =
                if ((pods.body?.questionBaseOnUserTypeFilter?.size ?: 0) > 0) {
                    localize("confirm")
                } else {
                    localize("next_button")
                }
        }
    }

    /**
     * Boolean defaults are preset on questionBaseOnUserType, but the adapter is built from
     * questionBaseOnUserTypeFilter. If the body or filter list is null the adapter is null and the
     * RecyclerView is left empty. executePendingBindings applies the binding at once instead of on
     * the next frame.
     */
    fun bindQuestionAdapter() {
        val adapter = if (questions.isNotEmpty()) {
            val pods = questions[0]
            //Preset the default value for boolean questions
            pods.body?.questionBaseOnUserType?.let { list ->
                for (q in list) {
                    // Only Boolean defaults are copied, and each rebind overwrites any value the
                    // user has already set with the default.
                    if (q.default is Boolean) {
                        q.value = q.default
                    }
                }
            }

            pods.body?.questionBaseOnUserTypeFilter?.let { list ->
                DynamicLayoutAdapter(
                    list,
                    handler,
                    bindingComponent,
                    true,
                    requireActivity()
                )
            }
        } else {
            DynamicLayoutAdapter(
                allPods,
                handler,
                bindingComponent,
                true,
                requireActivity()
            )
        }

        binding.get().recyclerView.adapter = adapter
        binding.get().executePendingBindings()
    }

    fun setupViews() {
        // For example, FASTLANE gives the key "find_airport_services", while an unmatched or null
        // type gives "find__services" with a double underscore.
        val screenName = when (serviceType) {
            ExtraServiceType.FASTLANE -> "airport"
            ExtraServiceType.PASSPORT -> "passport"
            else -> ""
        }
        binding.get().titleView.text = TraversalApp.localizedString("find_${screenName}_services")
        val user = SharedPreferenceHelper.getSavedUserProfileLocal(requireContext())
        // The first saved user type is compared with "corporation", the lowercased enum name. A
        // null or empty list goes to the personal title.
        binding.get().subtitleView.text =
            if (user.userTypes?.getOrNull(0) == UserType.CORPORATION.name.lowercase(Locale.ROOT)) {
                TraversalApp.localizedString("business_travel_title")
            } else {
                TraversalApp.localizedString("personal_travel_title")
            }
        // The icon reuses the back logic, so it also steps out of the question stage first.
        binding.get().iconView.setOnClickListener {
            onBackPressed2()
        }
        binding.get().actionButton.setOnClickListener {
            handler.proceed(requireContext())
        }
        // Posts a second button-state update 100 ms later on the main thread, after this setup has
        // finished.
        Handler(Looper.getMainLooper()).postDelayed({
            updateNextButton()
        }, 100)

        if (showCloseIcon) {
            binding.get().iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_close
                )
            )
        }
    }

    /**
     * Each LiveData has its observers removed before observe is called again, so repeated calls do
     * not stack observers for the same view lifecycle owner.
     */
    private fun observeViewModel() {
        handler.viewModel = viewModel

        viewModel.findServiceResult.removeObservers(viewLifecycleOwner)
        viewModel.findServiceResult.observe(
            viewLifecycleOwner,
            Observer { r: Resource<ExtraServiceResponse?> ->
                when (r.status) {
                    // LOADING records the request name. The ERROR and SUCCESS branches act only
                    // while the fragment is visible and the name still matches, so results started
                    // by another screen or arriving while hidden are ignored.
                    ResourceStatus.LOADING -> {
                        showProgressBar(true)
                        setApiRequestName("findETSServiceResponse")
                        getNavDestination()
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isVisible && getApiRequestName() == "findETSServiceResponse") {
                            showProgressBar(false)
                            setApiRequestName("")
                            // Clears what getNavDestination set up during LOADING, on both error
                            // and success.
                            clearNavDestination()
                            displayServerErrorMessage(
                                r.code,
                                r.message
                            )
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isVisible && getApiRequestName() == "findETSServiceResponse") {
                            showProgressBar(false)
                            setApiRequestName("")
                            clearNavDestination()

                            // A non-empty list is stored in SingletonItem.extraServiceList and
                            // navigation happens only if handler.request is set. A null or empty
                            // list shows the no-results dialog instead.
                            val size = r.data?.data?.size ?: 0
                            if (size > 0) {
                                SingletonItem.extraServiceList = r.data?.data
                                handler.request?.let {
                                    nav.showServiceResults(request = it)
                                }
                            } else {
                                DialogHelper.displaySimpleMessage(
                                    requireContext(),
                                    localize(
                                        "no_result_found"
                                    ),
                                    localize(
                                        "empty_product_msg"
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                    }
                }
            })

        // On success with non-empty data, the radio dialog appears only if handler.selectedPods
        // and handler.binding are both set; otherwise the result is silently dropped.
        viewModel.listTaskResult.removeObservers(viewLifecycleOwner)
        viewModel.listTaskResult.observe(viewLifecycleOwner,
            Observer { r: Resource<GetTaskListResponse?> ->
                when (r.status) {
                    ResourceStatus.LOADING -> {
                        showProgressBar(true)
                        setApiRequestName("getListTaskResponse")
                    }
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isVisible && getApiRequestName() == "getListTaskResponse") {
                            showProgressBar(false)
                            setApiRequestName("")
                            displayServerErrorMessage(r.code, r.message)
                        }
                    }
                    ResourceStatus.SUCCESS -> {
                        if (isVisible && getApiRequestName() == "getListTaskResponse") {
                            showProgressBar(false)
                            setApiRequestName("")
                            r.data?.let { resp ->
                                if (!resp.data.isNullOrEmpty()) {
                                    handler.selectedPods?.let { pods ->
                                        handler.binding?.let { podBinding ->
                                            handler.showRadioDialog(
                                                requireContext(),
                                                pods = pods,
                                                listTask = resp.data,
                                                binding = podBinding
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })

        viewModel.screeningQuestionsResult.removeObservers(viewLifecycleOwner)
        viewModel.screeningQuestionsResult.observe(viewLifecycleOwner, Observer { r ->
            when (r.status) {
                ResourceStatus.LOADING -> {
                    showProgressBar(true)
                    setApiRequestName("getScreeningResponse")
                }
                // A failed screening request does not stop the flow: it falls through to
                // findServices, searching without questions.
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                    if (isVisible && getApiRequestName() == "getScreeningResponse") {
                        showProgressBar(false)
                        setApiRequestName("")
                    } else {
                        // Leaves the observer lambda for results not started by this screen,
                        // skipping the findServices call below.
                        return@Observer
                    }
                    handler.findServices(requireContext(), true)
                }
                ResourceStatus.SUCCESS -> {
                    if (isVisible && getApiRequestName() == "getScreeningResponse") {
                        showProgressBar(false)
                        setApiRequestName("")
                    } else {
                        return@Observer
                    }
                    // Reset before refilling so answers from an earlier screening do not mix with
                    // the new set.
                    questions = mutableListOf()
                    if (r.data?.data == null) {
                        noFilterQuestions = false
                        handler.findServices(requireContext(), true)
                    } else {
                        // The branch is chosen by the first Pods in the raw response, before
                        // sorting. If it has questions but an empty filter list, the sorted
                        // questions are checked through the controller without being shown.
                        // Otherwise they are displayed. For example, 3 questions with 0 filtered
                        // means check; 3 with 2 filtered means display. An empty data list lands
                        // in the display branch with no questions, so allPods is rebound.
                        if ((r.data!!.data!!.getOrNull(0)?.body?.questionBaseOnUserType?.size ?: 0) > 0 &&
                            (r.data!!.data!!.getOrNull(0)?.body?.questionBaseOnUserTypeFilter?.size ?: 0) == 0
                        ) {
                            for (pods in r.data!!.data!!) {
                                questions.add(pods)
                            }

                            if (questions.size > 1) {
                                // sortBy is stable, so Pods with equal order keep their response
                                // order.
                                questions.sortBy {
                                    it.order
                                }
                            }

                            //Preset the default value for input
                            questions[0].body?.questionBaseOnUserType?.let { list ->
                                for (q in list) {
                                    if (q.default is Boolean) {
                                        q.value = q.default
                                    }
                                }
                            }

                            handler.checkScreeningAnswers(requireContext())
                        } else {
                            for (pods in r.data!!.data!!) {
                                questions.add(pods)
                            }

                            if (questions.size > 1) {
                                questions.sortBy {
                                    it.order
                                }
                            }

                            bindQuestionAdapter()
                            updateNextButton()
                        }
                    }
                }
                else -> {

                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregistering only in onDestroy keeps the subscription alive while the fragment is stopped.
     * The isRegistered checks here and in onStart avoid EventBus rejecting a second registration
     * when onStart runs again.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on the main thread. noFilterQuestions becomes false only when the first question has a
     * body whose filter list exists and is empty. For example, no questions or a filter list of
     * size 2 both give true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: RefreshUI) {
        setTransparentStatusBar()

        val pods = questions.getOrNull(0)
        noFilterQuestions =
            pods == null || pods.body == null ||
                    pods.body?.questionBaseOnUserTypeFilter == null ||
                    pods.body?.questionBaseOnUserTypeFilter?.size != 0
    }

    companion object {
        private val TAG = "QueryPodsServiceFragment"
        fun getTag(): String {
            return TAG
        }
    }
}
