/*
 * Shows the category list of one visa application, with a "save to traveler profile" checkbox, a
 * toolbar with a close icon and an info menu item that opens a step-status dialog. onCreateView
 * builds the bindings, a VisaApplyPresenter and the list adapter, then observeViewModel wires two
 * LiveData streams: update results and validation results. Both streams use requestTag so that
 * only a response this screen started is handled. EventBus events, received from onStart until
 * onDestroy, trigger category refreshes and saves. saveApplicationRequest skips a send when the
 * pods' string form matches the last one sent.
 */
package io.ralsavan.traversal.ui.visaapply.navigate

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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.CheckListBinding
import io.ralsavan.traversal.databinding.ItemGridBinding
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest
import io.ralsavan.traversal.model.apirequest.PackageAndAppIdRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateApplicationRequest
import io.ralsavan.traversal.model.apiresponse.UpdateApplicationResponse
import io.ralsavan.traversal.model.apiresponse.VisaAppValidationResponse
import io.ralsavan.traversal.model.eventbus.AppUpdated
import io.ralsavan.traversal.model.eventbus.DeleteApplication
import io.ralsavan.traversal.model.eventbus.RefreshEvent
import io.ralsavan.traversal.model.eventbus.SaveApplication
import io.ralsavan.traversal.model.eventbus.StateChanged
import io.ralsavan.traversal.model.eventbus.VisaApplicationInfoChangedEvent
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.adapters.TravelerOverviewFragment
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.ErrorCodeList
import io.ralsavan.traversal.util.common.SingletonItem

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainNavigateApplyVisaFragment : BaseFragment(), OnBackPressedHandler {
	/**
	 * Read from the "isEnable" argument. It enables the checkbox and gates saving on events and
	 * posting RefreshEvent on close.
	 */
	private var enabled = false

	val isEnable: Boolean
		get() {
			return this.enabled
		}

	lateinit var stepInstructionBinding: ItemGridBinding
	/**
	 * Called from onCreateView before the checkbox is restored, because restoreSaveCheckbox reads
	 * enabled. Without arguments, enabled stays false.
	 */
	override fun readArguments() {
		this.arguments?.let {
			this.enabled =
				it.getBoolean("isEnable")
		}
		super.readArguments()
	}

	companion object {
		private var TAG = "MainNavigateApplyVisaFragment"

		fun getTag(): String {
			return TAG
		}
	}


	/**
	 * Set by onBackPressed2 so that the following onPause does not post another SaveApplication.
	 */
	private var isSaving = false


	lateinit var viewModel: VisaApplyViewModel
	lateinit var handler: VisaApplyPresenter
	lateinit var binding: AutoClearedValue<CheckListBinding>
	private val dataBindingComponent =
		BindingComponent(this)
	/**
	 * Category names paired with an Int. onCreateView starts each pair at -1.
	 */
	var typeItems = mutableListOf<Pair<String, Int>>()
	/**
	 * String form of the pods last sent for update. It is cleared on an update error so that the
	 * same pods are sent again on the next save.
	 */
	private var lastSavedState: String? = null
	lateinit var adapter: AutoClearedValue<ApplicationItemAdapter>

	/**
	 * Looks up the saved flag in the package config's saveApplication map, keyed by the
	 * application id string. A missing config, map or entry leaves the box unchecked.
	 */
	fun restoreSaveCheckbox() {
		var state = false
		VisaApplyStore.instance.packageConfigRequest?.let {
			it.saveApplication?.let {
				val applicationId = handler.getApplicationRequest()?.applicationId?.toString()
				val nullableApp = it.get(applicationId)
				nullableApp?.let { notNullApp ->
					state = notNullApp
				}
			}
		}
		binding.get().checkBox.isChecked = state
		binding.get().checkBox.isEnabled = enabled
	}

	fun setupToolbar() {
		setHasOptionsMenu(true)
		val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
		val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
		val applicationId = handler.getApplicationRequest()?.applicationId
		title.text = localizedString("place_holder_passport_name", applicationId.toString())
		(activity as AppCompatActivity).setSupportActionBar(toolbar)
		(activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
		// activity!! throws if the fragment is not attached.
		toolbar.setNavigationIcon(ContextCompat.getDrawable(activity!!, R.drawable.ic_close))
		// The close icon takes the same path as the back button, so it also stores the checkbox
		// state and leaves for the traveler overview.
		toolbar.setNavigationOnClickListener { onBackPressed2() }
	}

	fun setupSaveCheckboxText() {
		binding.get().checkBox.text = localizedString("save_to_traveler_profile")
	}

	/**
	 * The snapshot is stored before the request is sent, so a second call with the same pods is
	 * dropped even while the first is in flight. packageId!! and the pods' !! throw if either is
	 * null. The response arrives in the updateApplicationResults observer.
	 */
	fun saveApplicationRequest(validation: Boolean? = false) {
		lastSavedState?.let {
			if (it == StringHelper.exposeModelToString(handler.getPods())) {
				return
			}
		}
		lastSavedState = StringHelper.exposeModelToString(handler.getPods())
		handler.getApplicationRequest()?.let {
			viewModel.setUpdateApplicationRequests(RequestWithToken(
				TraversalApp.getRunningContext(), UpdateApplicationRequest(
					it.packageId!!, it.applicationId,
					handler.getPods()?.toMutableList()!!
				)
			))
		}
	}

	/**
	 * The ViewModel is scoped to this fragment and shared with the presenter. Old observers on the
	 * view lifecycle owner are removed first, so building the view again does not handle each
	 * result twice.
	 */
	private fun observeViewModel() {
		viewModel = ViewModelProvider(this@MainNavigateApplyVisaFragment).get(VisaApplyViewModel::class.java)
		handler.setViewModel(viewModel)
		viewModel.updateApplicationResults.removeObservers(viewLifecycleOwner)

		// LOADING sets the tag. ERROR and SUCCESS act only while the fragment is active and the
		// tag is still "updateVisaApplicationResponse", and they clear the tag so a repeated
		// emission is ignored.
		viewModel.updateApplicationResults.observe(viewLifecycleOwner, Observer { listResources ->
			if (listResources != null) {
				when (listResources.status) {
					ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
						lastSavedState = null
						if (isActive() && requestTag == "updateVisaApplicationResponse") {
							hideProgress()
							setLoading(false)
							requestTag = ""
							// For the multiple-device code, OK clears the stored form state and
							// returns home. Any other code shows a plain error.
							if (listResources.code == ErrorCodeList.MULTIPLE_DEVICE_PROCESS) {
								// message, OK label, then what OK does
								DialogHelper.displayConfirmDialog(
									requireContext(),
									CommonHelper.getErrorMessage(listResources.code),
									localizedString("ok"),
									{ _, _ ->
										VisaApplyValidator.clearFormState(requireContext())
										navigator.returnToHome()
									}
								)
							} else {
								showError(
									listResources.code,
									message = listResources.code
								)
							}
						}
					}
					ResourceStatus.LOADING -> {
						setLoading(true)
						showLoading()
						requestTag = "updateVisaApplicationResponse"
					}
					ResourceStatus.SUCCESS -> {
						if (isActive() && requestTag == "updateVisaApplicationResponse") {
							hideProgress()
							setLoading(false)
							requestTag = ""
							listResources.data?.let {
								handler.applyUpdatedData(it)
							}
							// When the presenter is not loaded, the returned request is saved and
							// the values are copied into the store's pods by id. For example, a
							// store pod with id 7 takes the value of input pod 7, and pods without
							// a match keep their value. Otherwise the package status is requested
							// instead.
							if (!handler.isLoaded) {
								listResources.data?.data?.let { updatedRequest: CreateVisaApplicationRequest ->
									handler.saveRequest(updatedRequest)
									VisaApplyStore.instance.pods?.forEach { pod ->
										updatedRequest.inputPods?.find {
											it.id == pod.id
										}?.let { visaAppPodItem ->
											pod.value = visaAppPodItem.value
										}
									}
									handler.refreshCategories()
									EventBus.getDefault().post(AppUpdated())
								}
							} else {
								viewModel.setPackageStatusRequests(RequestWithToken(requireContext(), PackageAndAppIdRequest(handler.getApplicationRequest()?.packageId.toString(),handler.getApplicationRequest()?.applicationId.toString())))
							}
						}
					}
					ResourceStatus.NOTFOUND -> {

					}
				}
			}
		})


		// Validation results are handled only while the navigator reports that this fragment can
		// navigate.
		viewModel.visaAppValidationResults.removeObservers(viewLifecycleOwner)
		viewModel.visaAppValidationResults.observe(
			viewLifecycleOwner,
			Observer { listResources: Resource<VisaAppValidationResponse?>? ->
				if (listResources != null && navigator.canNavigate(this)) {
					when (listResources.status) {
						ResourceStatus.LOADING -> {
							showLoading()
							requestTag = "visaAppValidationResponse"
							setLoading(true)
						}
						ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> if (isActive()) {
							requestTag = ""
							setLoading(false)
							hideProgress()
							showError(
								listResources.code,
								message = listResources.message
							)
						}
						ResourceStatus.SUCCESS -> if (isActive()) {
							hideProgress()
							setLoading(false)
							requestTag = ""
							// isLoaded is reset so that the next update success copies the
							// returned data into the store.
							handler.isLoaded = false
							val validationResult = listResources.data?.validationResult
							// An invalid result with an error stores the code on the request. The
							// message is the app's text for that code if it is not blank, else the
							// server's errorMessage, else the validation message. OK posts the
							// info-changed event, which refreshes and saves again.
							if (validationResult != null && !validationResult.valid) {
								val error = validationResult.error
								if (error != null) {
									val errorCode = error.errorCode
									handler.getApplicationRequest()?.validationErrorCode =
										errorCode
									val message =
										if (CommonHelper.getErrorMessage(error.errorCode).isNullOrBlank())
											error.errorMessage
												?: validationResult.message // message returned with the error, else the validation message
										else
											CommonHelper.getErrorMessage(error.errorCode)// app message for the error code

									DialogHelper.displayConfirmDialog(
										requireContext(), message, InfoChangedClickListener
									)
								} else {
									showMessage(validationResult.message)
								}
							} else {
								// Reached when the result is valid or missing. The presenter stops
								// observing, listeners refresh and the screen goes to the traveler
								// overview.
								handler.stopObserving()
								EventBus.getDefault().post(RefreshEvent())
								// The application is valid: back to the package overview, where the
								// package goes to review.
								navigator.navigateTo(TravelerOverviewFragment.getTag())
							}


						}
						ResourceStatus.NOTFOUND -> {

						}
					}
				}
			})
		// Seeds the presenter with a copy of the current request, so the list shows the stored
		// state before any response arrives.
		handler.getApplicationRequest()?.let {
			handler.applyUpdatedData(UpdateApplicationResponse(it.copy(), null, null))
			handler.refreshCategories()
		}
	}

	/**
	 * Stores the checkbox state under the application id string, or "" when the id is null, and
	 * creates the map if it is absent. It then clears the profile and corporation from the store.
	 * The method returns true, so the back press counts as handled even when the double-click
	 * guard rejects it.
	 */
	override fun onBackPressed2(): Boolean {
		if (handler.isNotDoubleClick()) {
			isSaving = true
			VisaApplyStore.instance.packageConfigRequest?.let {
				if (it.saveApplication == null) {
					it.saveApplication = HashMap()
				}
				it.saveApplication?.let { map ->
					map[handler.getApplicationRequest()?.applicationId?.toString() ?: ""] =
						binding.get().checkBox.isChecked
				}
			}
			VisaApplyStore.instance.travelerProfile = null
			VisaApplyStore.instance.corporationInfo = null
			if (enabled) {
				EventBus.getDefault().post(RefreshEvent())
			}
			navigator.navigateTo(TravelerOverviewFragment.getTag())

		}
		return true
	}

	/** Set when the state was restored: the toolbar is then set up with the options menu. */
	private var toolbarWithMenu = false

	private fun restoreState(withMenu: Boolean) {
		toolbarWithMenu = withMenu
	}

	private fun shouldShowMenu() = toolbarWithMenu

	var instructionDialog :Dialog? = null
		private set
	private fun setupInstructionDialog() {
		// The six rows in layout order (selectable, incomplete, complete, warning, error, not
		// validated) are the base's fifth, third, fourth, sixth, second and first items.
		stepInstructionBinding.label.text = localizedString("step_status_description")
		stepInstructionBinding.fifthItem.setText(localizedString("step_selectable_instruction"))
		stepInstructionBinding.thirdItem.setText(localizedString("step_incomplete_instruction"))
		stepInstructionBinding.fourthItem.setText(localizedString("step_complete_instruction"))
		stepInstructionBinding.sixthItem.setText(localizedString("step_warning_instruction"))
		stepInstructionBinding.secondItem.setText(localizedString("step_error_instruction"))
		stepInstructionBinding.firstItem.setText(localizedString("step_need_validate_instruction"))
		stepInstructionBinding.icon.setOnClickListener {
			instructionDialog?.dismiss()
		}
		// The dialog is built once per view creation and shown from the info menu item.
		instructionDialog = DialogHelper.customDialog(context, stepInstructionBinding.root)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// On a restored instance the toolbar setup waits until the options menu is created (see
		// onCreateOptionsMenu).
		if (savedInstanceState != null) {
			setHasOptionsMenu(true)
			restoreState(true)
		} else {
			setupToolbar()
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// Clearing the menu first keeps a single info item when the menu is built again.
		menu.clear()
		inflater.inflate(R.menu.only_info, menu)

		// Only after state restoration, when onActivityCreated skipped setupToolbar.
		if (shouldShowMenu()) {
			setupToolbar()
		}
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Order matters: readArguments must run before restoreSaveCheckbox, and the presenter must
		// exist before observeViewModel and restoreSaveCheckbox, since both call it.
		val dataBinding = DataBindingUtil.inflate<CheckListBinding>(
			inflater, R.layout.main_navigate_application_fragment,
			container,
			false,
			dataBindingComponent
		)
		stepInstructionBinding = DataBindingUtil.inflate<ItemGridBinding>(
			inflater, R.layout.step_instruction_dialog,
			container,
			false,
			dataBindingComponent
		)
		setupInstructionDialog()
		binding = AutoClearedValue<CheckListBinding>(this, dataBinding)
		readArguments()
		setupSaveCheckboxText()
		handler = VisaApplyPresenter()
		handler.fragment = this
		handler.navigationController = navigator
		val categoryAdapter =
			ApplicationItemAdapter(dataBindingComponent, object : ItemClickListener<Pair<String, Int>> {
				override fun onItemClick(view: View?, item: Pair<String, Int>?, position: Int?) {
					item?.let { handler.onItemSelected(it) }
				}
			})
		binding.get().list.adapter = categoryAdapter
		adapter = AutoClearedValue<ApplicationItemAdapter>(this, categoryAdapter)
		typeItems.clear()
		handler.getListCategoryByOrder().forEach { typeItems.add(Pair(it, -1)) }
		adapter.get().items = typeItems
		observeViewModel()
		restoreSaveCheckbox()
		return dataBinding.root
	}

	/**
	 * Drops the update observers, if a view exists, so no update response is handled after the
	 * application is deleted.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onDeleteApp(event: DeleteApplication) {
		viewLifecycleOwnerLiveData.value?.let {
			viewModel.updateApplicationResults.removeObservers(it)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Registration lasts from the first onStart until onDestroy. The isRegistered check in
		// onStart avoids registering twice after a stop and start.
		EventBus.getDefault().unregister(this@MainNavigateApplyVisaFragment)
	}

	override fun onDestroyView() {
		super.onDestroyView()

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onInfoChanged(event: StateChanged) {
		handler.refreshCategories()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onInfoChanged(event: VisaApplicationInfoChangedEvent) {
		if (enabled) {
			// Waits 200 ms on the main looper before refreshing and saving. Nothing happens unless
			// enabled.
			Handler(Looper.getMainLooper()).postDelayed({
				handler.refreshCategories()
				saveApplicationRequest()
			}, 200)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val id = item.itemId
		if (id == R.id.action_info) {
			instructionDialog?.show()
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onPause() {
		// Skipped when the screen is being left by back or close, since onBackPressed2 sets
		// isSaving.
		if(SingletonItem.shouldSaveApplication && !isSaving)
		EventBus.getDefault().post(SaveApplication())
		super.onPause()
	}

	override fun onStart() {
		super.onStart()
		if (!EventBus.getDefault().isRegistered(this@MainNavigateApplyVisaFragment)) {
			EventBus.getDefault().register(this@MainNavigateApplyVisaFragment)
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun saveApp(event: SaveApplication) {
		if (enabled) {
			// Passes the event's validation flag, but only when enabled.
			saveApplicationRequest(event.validation)
		}
	}
}
