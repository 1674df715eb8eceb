/*
 * Shows a form for adding or editing one traveler's travel history entry, and asks before leaving
 * if there are unsaved changes. onCreateView sets things up in a fixed order: it reads the
 * arguments, fills the labels, creates a TravelHistoryEditor and gives it the binding, the history
 * and navigation, snapshots the original history, attaches field validation and starts the airport
 * lookup. The editor and the binding hold the same history object, so edits made through the form
 * are what the back-press check compares against the snapshot. Airport search results arrive
 * through serviceViewModel's LiveData and are handed to the editor to fill in airport names.
 */
package io.ralsavan.traversal.ui.profile.travelhistory

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.TravelHistoryBinding
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.SearchQueryRequest
import io.ralsavan.traversal.model.apiresponse.AirportWithoutCountryResponse
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.EditTextFilledListener
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.parceler.Parcels

class AddTravelHistoryFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Holds the binding only while the view lifecycle lasts, so every access goes through get().
     */
    lateinit var binding: AutoClearedValue<TravelHistoryBinding>
    private var dataBindingComponent : DataBindingComponent = BindingComponent(this)
    val serviceViewModel: ExtraServiceViewModel by viewModels()
    /**
     * Created in onCreateView; methods that use `!!` on it rely on onCreateView having run first.
     */
    private var viewModel: TravelHistoryEditor? = null
    private var travelHistory: TravelerProfile.TravelHistory? = null
    private var isEdit = false
    private var filledListener: EditTextFilledListener<*>? = null
    /**
     * Stored with setListener and read with getListener; this class never calls it itself.
     */
    private var listener: ResultCallback<TravelerProfile.TravelHistory>? = null

    /**
     * Watches the six stat input fields, and after each update enables the save button only when
     * the editor reports it is ready to save. Updates are ignored until both the original snapshot
     * and the bound history exist.
     */
    fun setupValidation() {
        val fields = ArrayList<TextView>()
        fields.add(binding.get().statsTrips.inputField)
        fields.add(binding.get().statsDays.inputField)
        fields.add(binding.get().statsNights.inputField)
        fields.add(binding.get().statsDistance.inputField)
        fields.add(binding.get().statsCountries.inputField)
        fields.add(binding.get().statsCities.inputField)
        filledListener = EditTextFilledListener.newInstance(fields, object : EditTextFilledListener.ItemCallBack{
            override fun onUpdate() {
                if (viewModel?.originalHistory != null && binding.get().travelHistory != null) {
                    binding.get().retryButton.setEnabled(viewModel?.isReadyToSave() ?: false)
                }
            }
        }).startListener()
        // The editor keeps the same listener so it can reach the field tracking.
        viewModel?.fieldListener = filledListener
    }

    /**
     * Turns both histories into strings and compares them, so any changed field counts as a
     * change. For example, if only the departure airport differs, the strings differ and the
     * save/leave dialog appears. Returns true in every case, so the back event is always consumed
     * here.
     */
    override fun onBackPressed2(): Boolean {
        val origin = StringHelper.exposeModelToString(viewModel?.originalHistory)
        val current = StringHelper.exposeModelToString(binding.get().travelHistory)
        when {
            origin != current -> DialogHelper.displayConfirmDialog(context,
                    null, getLocalizedString("save_your_changes"),
                    getLocalizedString("save"), getLocalizedString("leave"), getLocalizedString("cancel"),
                    DialogInterface.OnClickListener { dialog, which ->
                viewModel!!.validateBeforeSave(requireContext())
            }, DialogInterface.OnClickListener { dialog, which ->
                navigationController.navigateBack()
            })
            else -> navigationController.navigateBack()
        }
        return true
    }

    fun getListener(): ResultCallback<TravelerProfile.TravelHistory>? {
        return listener
    }

    /**
     * Must run after binding.travelHistory is set, because edit mode copies from the binding. A
     * new entry instead starts from an empty TravelHistory, so any field the user fills in marks
     * the form as changed.
     */
    fun prepareTravelHistory() {
        viewModel!!.originalHistory = when {
            !isEdit -> TravelerProfile.TravelHistory()
            else -> binding.get().travelHistory?.copy()
        }
    }

    /**
     * Sets an error text and a hint on each stat field from localized strings. The title is set to
     * the "new" text here, and onActivityCreated replaces it in edit mode.
     */
    fun setLabels() {
        binding.get().nameValue.text = getLocalizedString("new_travel_history")
        with(binding.get().statsTrips) {
            setError(getLocalizedString("country"))
            setHint(getLocalizedString("choose_from_list"))
        }
        with(binding.get().statsDistance) {
            setError(getLocalizedString("purpose"))
            setHint(getLocalizedString("choose_from_list"))
        }
        with(binding.get().statsDays) {
            setError(getLocalizedString("entry_date"))
            setHint(getLocalizedString("select_a_date"))
        }
        with(binding.get().statsNights) {
            setError(getLocalizedString("more_exit_date"))
            setHint(getLocalizedString("select_a_date"))
        }
        with(binding.get().statsCountries) {
            setError(getLocalizedString("enter_airport"))
            setHint(getLocalizedString("choose_from_list"))
        }
        with(binding.get().statsCities) {
            setError(getLocalizedString("exit_airport"))
            setHint(getLocalizedString("choose_from_list"))
        }
        binding.get().nameLabel.text = getLocalizedString("delete_travel_history")
        binding.get().retryButton.text = getLocalizedString("save")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar sits inside the divider view, and its navigation click goes through
        // onBackPressed2, so the toolbar arrow and the system back button run the same
        // unsaved-changes check.
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        initToolbar(toolbar, null, R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed2()
        })
        // In edit mode the delete label is shown; for a new entry it is removed from the layout.
        when {
            isEdit -> {
                binding.get().nameValue.text = getLocalizedString("edit_travel_history")
                binding.get().nameLabel.visibility = View.VISIBLE
            }
            else -> {
                binding.get().nameValue.text = getLocalizedString("new_travel_history")
                binding.get().nameLabel.visibility = View.GONE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items already in the menu before calling super, so this screen shows no
        // options menu items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * With no arguments, isEdit stays false and travelHistory stays null. With arguments but no
     * "item", it falls back to an empty TravelHistory.
     */
    fun loadArguments() {
        arguments?.let { args ->
            isEdit = args.getBoolean("isEdit", false)
            travelHistory =  Parcels.unwrap(args.getParcelable("item"))
                            ?: TravelerProfile.TravelHistory()
            travelHistory?.copy()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val dataBinding = DataBindingUtil.inflate<TravelHistoryBinding>(inflater,
                R.layout.add_travel_history_fragment, container, false, dataBindingComponent)
        // Everything after this line reads the binding through get(), so it must be assigned
        // first.
        binding = AutoClearedValue(this, dataBinding)
        loadArguments()
        setLabels() //this loads field labels
        viewModel = TravelHistoryEditor()
        viewModel?.navigationController = navigationController
        binding.get().setState(viewModel)
        binding.get().travelHistory = travelHistory
        viewModel?.travelHistory = travelHistory
        viewModel?.binding = binding
        prepareTravelHistory()
        setupValidation()
        // The editor receives this fragment as its result listener.
        viewModel?.resultListener = this@AddTravelHistoryFragment
        loadAirports()
        return dataBinding.root
    }

    /**
     * The observer is added before the request is sent, so the LOADING state from the request is
     * seen.
     */
    fun loadAirports() {
        viewModel?.setExtraServiceModel(serviceViewModel)
        // Removes earlier observers first so that repeated calls do not stack up more handlers for
        // the same owner.
        serviceViewModel.searchAirportResult.removeObservers(viewLifecycleOwner)
        serviceViewModel.searchAirportResult.observe(viewLifecycleOwner,
            object: Observer<Resource<DataResponse<List<AirportWithoutCountryResponse>>>> {
                override fun onChanged(resource: Resource<DataResponse<List<AirportWithoutCountryResponse>>>?) {
                    if (resource != null) {
                        when (resource.status) {
                            ResourceStatus.LOADING -> {
                                // Marks the loading dialog as belonging to this search. The
                                // isDialogShown/dialogTag pair is state shared through the base
                                // fragment.
                                isDialogShown = true
                                dialogTag = "searchAirportResponse"
                                showLoading()
                            }
                            ResourceStatus.NOTFOUND,
                            ResourceStatus.ERROR -> {
                                // Only acts if this search opened the dialog. A result delivered
                                // without a preceding LOADING, such as a cached value sent again
                                // to a new observer, is ignored.
                                if (isDialogShown && dialogTag == "searchAirportResponse") {
                                    isDialogShown = false
                                    dialogTag = ""
                                    hideLoading()
                                    showError(resource.code, resource.message)
                                }
                            }
                            ResourceStatus.SUCCESS -> {
                                if (isDialogShown && dialogTag == "searchAirportResponse") {
                                    isDialogShown = false
                                    dialogTag = ""
                                    hideLoading()
                                    // Names are filled only on success. On error, only the message
                                    // is shown.
                                    viewModel?.fillAirportNames(resource.data)
                                }
                            }
                        }
                    }
                }
            })
        // Look up the airports already stored in the history so their names can be shown
        if (travelHistory?.arrivalAirport != null || travelHistory?.departureAirport != null) {
            // Builds the list in arrival-then-departure order. For example, if only
            // departureAirport is set, the list holds one code. If neither is set, no request is
            // sent, so no dialog opens.
            val airports = ArrayList<String>()
            if (travelHistory?.arrivalAirport != null) airports.add(travelHistory?.arrivalAirport!!)
            if (travelHistory?.departureAirport != null) airports.add(travelHistory?.departureAirport!!)
            // Sends an empty query string with the codes, so the search looks up exactly these
            // airports.
            serviceViewModel.setSearchAirportRequest(RequestWithToken(SearchQueryRequest("", airports)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setListener(listener: ResultCallback<TravelerProfile.TravelHistory>?) {
        this.listener = listener
    }

    companion object {
        /**
         * The fragment's identifying tag, exposed through getTag() in the companion object.
         */
        private var TAG = "AddTravelHistoryFragment"

        fun getTag() : String {
            return TAG
        }
    }
}
