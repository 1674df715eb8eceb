/*
 * Runs the visa search form, where the user picks destination, nationality and region of residence
 * and a trip window before searching for visa products. onCreateView inflates the binding, reads
 * the request from the arguments (filling in default dates), wires a VisaApplyPresenter and
 * watches three input fields. Once the activity exists, observeViewModels attaches observers to
 * four view-model result streams and then starts a visa check. Each observer pairs the base
 * class's loading flag with a request-state string, so only the stream that raised the spinner can
 * clear it. EventBus registration lets a RefreshUI event reapply the transparent status bar.
 */
package io.ralsavan.traversal.ui.visaapply.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.FindVisaBinding
import io.ralsavan.traversal.model.UserType
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.eventbus.GetNewInfo
import io.ralsavan.traversal.model.eventbus.RefreshUI
import io.ralsavan.traversal.resource.ResourceStatus as Status
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.notification.NotificationViewModel
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.StatusBarHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.ErrorCodeList
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.parceler.Parcels

/**
 * Acts as the back handler as well as the form; both the back icon and system back go through
 * onBackPressed2.
 */
class FindVisaFragment : BaseFragment(), OnBackPressedHandler {

    val visaViewModel: VisaApplyViewModel by viewModels()
    private val notificationViewModel: NotificationViewModel by viewModels()

    /**
     * Created in onCreateView, so it exists before onActivityCreated calls observeViewModels,
     * which reads it straight away.
     */
    lateinit var handler: VisaApplyPresenter

    /**
     * Filled by readArguments and then shared by the layout binding, the presenter's visa-check
     * message and VisaApplyStore, so all of them see the same instance.
     */
    lateinit var request: FindVisaRequest

    /**
     * Wrapped in AutoClearedValue tied to this fragment, and every access goes through get().
     */
    lateinit var binding: AutoClearedValue<FindVisaBinding>
    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters run through this
     * component.
     */
    private var bindingComponent: DataBindingComponent = BindingComponent(this)

    companion object {
        private var TAG = "FindVisaFragment"
        fun getTag() = TAG
    }

    /**
     * Observers need viewLifecycleOwner and handler, and both are set by onCreateView before this
     * callback runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModels()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops any items already in the menu before the base implementation runs, so this screen
        // adds no menu items of its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun observeViewModels() {
        // The presenter issues its requests through this view model, so their results reach the
        // observers attached below.
        handler.viewModel = visaViewModel

        // Removing earlier observers first keeps callbacks from doubling if this method runs again
        // for the same view lifecycle.
        visaViewModel.listVisaCheckResults.removeObservers(viewLifecycleOwner)
        visaViewModel.listVisaCheckResults.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                        setLoadingShown(isShow = true)
                        // The tag records which request owns the spinner; the ERROR and SUCCESS
                        // branches act only when both the flag and this tag match, so results from
                        // another stream leave the spinner alone.
                        setRequestState(state = "getVisaCheckResponse")
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isLoadingShown() && getRequestState() == "getVisaCheckResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            showError(code = it.code, message = it.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isLoadingShown() && getRequestState() == "getVisaCheckResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            setRequestState(state = "")
                            // Only the first result is used; a missing list, an empty list or a
                            // null status all end in showError.
                            val visaCheckResponse = it.data?.data?.getOrNull(0)
                            var visaCheckStatus = visaCheckResponse?.status
                            if (visaCheckResponse == null || visaCheckStatus == null) {
                                showError(code = it.code, message = it.message)
                                return@Observer
                            }
                            val noVisaRequiredMsg = handler.getNoVisaRequiredMessage(visaCheckStatus, visaCheckResponse.days, requireContext(), request)
                            binding.get().valueText.visibility = View.VISIBLE
                            var visaCheckMsg = noVisaRequiredMsg
                            // A non-blank message from the presenter wins; otherwise the server's
                            // messageDisplay is shown. The text becomes the localized "visa_check"
                            // label, a colon and that message.
                            if (noVisaRequiredMsg.isNullOrBlank()) visaCheckMsg = visaCheckResponse.messageDisplay
                            binding.get().valueText.text = localize("visa_check") + ": " + visaCheckMsg
                            // After the check result is shown, the same request, wrapped in
                            // RequestWithToken, is sent to the view model for alternative results.
                            visaViewModel.setFindVisaAltRequests(RequestWithToken<FindVisaRequest>(request))
                        }

                    }
                }
            }
        })

        visaViewModel.immigrationStatusResults.removeObservers(viewLifecycleOwner)
        visaViewModel.immigrationStatusResults.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                        setLoadingShown(isShow = true)
                        setRequestState(state = "getImmigrationStatusResponse")
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isLoadingShown() && getRequestState() == "getImmigrationStatusResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            showError(code = it.code, message = it.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isLoadingShown() && getRequestState() == "getImmigrationStatusResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            setRequestState(state = "")
                            binding.get().valueText.visibility = View.VISIBLE
                            // The first item's message is shown in a simple dialog, and no dialog
                            // appears when that message is null.
                            it.data?.data?.get(0)?.message?.let { message -> DialogHelper.displaySimpleMessage(requireContext(), message) }
                        }

                    }
                }
            }
        })
        visaViewModel.findVisaResults.removeObservers(viewLifecycleOwner)
        visaViewModel.findVisaResults.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                        setLoadingShown(isShow = true)
                        setRequestState(state = "getVisaProductsResponse")
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isLoadingShown() && getRequestState() == "getVisaProductsResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            // The minimum-date error gets a localized message filled with
                            // it.detail, converted from UTC to local time in DATE_FORMAT_2; every
                            // other code goes through showError.
                            if (it.code == ErrorCodeList.MIN_DATE_ERROR_FIND_VISA) {
                                DialogHelper.displaySimpleMessage(requireContext(), localize(it.code, DateTimeHelper.convertUtcToLocalTime(it.detail, DateTimeHelper.DATE_FORMAT_2)))
                            } else {
                                showError(code = it.code, message = it.message)
                            }
                        }
                    }
                    Status.SUCCESS -> {
                        if (isLoadingShown() && getRequestState() == "getVisaProductsResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            setRequestState(state = "")
                            // Only a non-null but empty list shows the empty message and stops
                            // here; null data still moves on with visaProducts set to null.
                            if (it.data != null && it.data.data != null && it.data.data.isEmpty()) {
                                showMessage(localize("empty_find_visa_msg"))
                                return@Observer
                            }
                            // Products and the request are stored in VisaApplyStore before
                            // navigating, so the next screen can read them.
                            VisaApplyStore.visaProducts = it.data?.data
                            VisaApplyStore.findVisaRequest = request
                            navigator().openNextScreen()
                        }
                    }
                }
            }
        })

        visaViewModel.searchCountryResults.removeObservers(viewLifecycleOwner)
        visaViewModel.searchCountryResults.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                        setLoadingShown(isShow = true)
                        setRequestState(state = "getSupportedCountryResponse")
                    }
                    Status.ERROR, Status.NOTFOUND -> {
                        if (isLoadingShown() && getRequestState() == "getSupportedCountryResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            showError(code = it.code, message = it.message)
                        }
                    }
                    Status.SUCCESS -> {
                        if (isLoadingShown() && getRequestState() == "getSupportedCountryResponse") {
                            hideLoading()
                            setLoadingShown(isShow = false)
                            setRequestState(state = "")

                            val supportedCountryList = it.data?.countries
                            // The list is sorted before it is cached in SingletonItem, so both the
                            // picker and any later reader of the cache get the sorted order.
                            CommonHelper.sortCountry(supportedCountryList)
                            SingletonItem.supportedCountry = supportedCountryList
                            handler.showCountryList(requireContext(), SingletonItem.supportedCountry!!)
                        }
                    }
                }
            }
        })

        // Sent only after all four observers are attached, so the LOADING emission is seen and
        // sets the request-state tag.
        handler.requestVisaCheck()
    }

    override fun readArguments() {
        arguments?.let {
            // A missing parcel, or no arguments at all, leaves a fresh FindVisaRequest with empty
            // dates.
            request = Parcels.unwrap<FindVisaRequest>(it.getParcelable("findVisaRequest")) ?: FindVisaRequest()
            it.getBoolean("fromMainScreen")
        } ?: run { request = FindVisaRequest() }

        val tripDate: String?
        if (!request.entryDate.isNullOrBlank() && !request.exitDate.isNullOrBlank()) {
            val calendarEntryDate = DateTimeHelper.getCalendarFromString(request.entryDate, DateTimeHelper.DATE_FORMAT_17)
            val calendarExitDate = DateTimeHelper.getCalendarFromString(request.exitDate, DateTimeHelper.DATE_FORMAT_17)
            tripDate = DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_5, calendarEntryDate).toString() + " - " + DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_5, calendarExitDate).toString()
        } else {
            // Default trip: entry a week from today, exit ten days after entry
            val tomorrow = Calendar.getInstance()
            // Removing the time of day makes the default entry date a plain calendar day.
            DateTimeHelper.removeTime(tomorrow)
            tomorrow.add(Calendar.DATE, 7)
            // An entry date that checkNullDate accepts is kept; in this branch the exit date is
            // always rebuilt from the entry date.
            request.entryDate = if (!DateTimeHelper.checkNullDate(request.entryDate)) {
                request.entryDate
            } else {
                DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_17, tomorrow)
            }

            val calendarEntryDate = DateTimeHelper.getCalendarFromString(request.entryDate, DateTimeHelper.DATE_FORMAT_17)
            // Parsed again from entryDate as a separate Calendar so that adding ten days moves
            // only the exit date. For example, entry on day 5 of a month gives exit on day 15.
            val calendarExitDate = DateTimeHelper.getCalendarFromString(request.entryDate, DateTimeHelper.DATE_FORMAT_17)
            calendarExitDate?.add(Calendar.DAY_OF_MONTH, 10)
            request.exitDate = DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_17, calendarExitDate)

            tripDate = DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_5, calendarEntryDate).toString() + " - " + DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_5, calendarExitDate).toString()
        }

        // Stored as "entry - exit" in DATE_FORMAT_5 for the layout to show.
        request.tripDateStr = tripDate
    }

    /**
     * Watches the destination, nationality and residence fields; the date step is not watched.
     * When the listener fires, the presenter's onContextReady is called, and checkFilled runs
     * right after the listener starts.
     */
    fun setupEditTextListeners() {
        val inputFields = arrayListOf<TextView>(binding.get().secondStep.inputField,
                binding.get().fourthStep.inputField,
                binding.get().firstStep.inputField)
        EditTextFilledListener.newInstance(inputFields, EditTextFilledListener.ItemCallBack {
            handler.onContextReady(requireContext())
        }).startListener().checkFilled()
    }

    fun setTransparentStatusBar() {
        StatusBarHelper.transparentStatusBar(requireActivity())
    }

    /**
     * Fills every step label, the button and the description from localized strings; it needs only
     * the binding, so it runs before the request is read.
     */
    fun bindViews() {
        binding.get().apply {
            secondStep.setValueText(localize("destination"))
            fourthStep.setValueText(localize("nationality"))
            firstStep.setValueText(localize("region_of_residence"))
            thirdStep.setValueText(localize("estimate_enter_exit_date"))
            thirdStep.setDescription(localize("arrival_date_help"))
            submitButton.text = localize("find_visa")
            descriptionText.text = localize("find_visa_services")

            val userTypes = SharedPreferenceHelper.getSavedUserProfileLocal(requireContext()).userTypes
            val userType = userTypes?.getOrNull(0)
            labelText.text =
                    if (userType == UserType.CORPORATION.name.lowercase()) {
                        TraversalApp.localizedString("business_travel_title")
                    } else {
                        TraversalApp.localizedString("personal_travel_title")
                    }

            // The back icon uses the same cleanup as system back.
            iconImage.setOnClickListener {
                onBackPressed2()
            }
        }
    }

    /**
     * Clears the stored application request, restores the primary status bar and posts GetNewInfo
     * before closing; returning true marks the back press as handled.
     */
    override fun onBackPressed2(): Boolean {
        VisaApplyStore.visaApplicationRequest = null
        StatusBarHelper.changeStatusBarToPrimary(requireActivity())
        EventBus.getDefault().post(GetNewInfo())
        navigator().closeScreen()
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val dataBinding = DataBindingUtil.inflate<FindVisaBinding>(inflater, R.layout.apply_visa_find_visa_fragment, container, false, bindingComponent)
        binding = AutoClearedValue(this, dataBinding)

        // The order here matters: setRequest needs the request that readArguments sets, and the
        // presenter must exist before it is bound and before the field listener can call it.
        bindViews()
        readArguments()
        binding.get().setRequest(request)
        handler = VisaApplyPresenter(navigator())
        binding.get().setPresenter(handler)
        handler.fragment = this@FindVisaFragment

        setupEditTextListeners()
        // Set to true on every view creation of this screen.
        SingletonItem.shouldSaveApplication = true
        return dataBinding.root
    }

    override fun onDestroy() {
        // Paired with the registration in onStart; the isRegistered check means a fragment that
        // never registered does not try to unregister.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times during one onDestroy cycle, so the check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread because it changes the status bar through the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUI(event: RefreshUI) {
        setTransparentStatusBar()
    }
}
