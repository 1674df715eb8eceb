/*
 * Shows a main clock for the device's location and a list of other places' clocks sorted by time
 * zone offset. When the view is created, location permission is requested; the result leads
 * through checkLocationSettings to requestCurrentLocation, whose geocoded address reaches
 * LocationHandler, which hands the presenter the current place followed by the saved or default
 * list. The view model's locations LiveData then feeds onLocationsChanged, which fills the main
 * clock and the adapter. Times come from each place's parsed local time and are advanced by one
 * minute on every ACTION_TIME_TICK broadcast, using a receiver registered in onResume and
 * unregistered in onPause. The 12/24-hour choice lives in the "IS_24_HOURS" preference.
 */
package io.ralsavan.traversal.ui.worldclock

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.WorldClockBinding2
import io.ralsavan.traversal.model.Location
import io.ralsavan.traversal.model.LocationItem
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.LocationAddress
import io.ralsavan.traversal.util.LocationService
import io.ralsavan.traversal.util.ScreenReceiver
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.Constants
import java.util.Calendar
import java.util.Collections
import java.util.Comparator

/**
 * Fragment that owns the clock view, the list adapter and the presenter, and implements
 * OnBackPressedHandler so the back arrow and back key both go through onBackPressed.
 */
class WorldClockFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * The same BindingComponent instance is passed to the layout inflation and to
     * WorldClockAdapter.
     */
    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)
    private var clockView: ClockView? = null
    var presenter: WorldClockPresenter? = null
    /**
     * Calendar of the main clock, set by showLocation and moved forward one minute by the tick
     * receiver before onTimeTick runs; it is not read from the device clock.
     */
    var currentTime: Calendar? = null
    private var timeTickReceiver: BroadcastReceiver? = null
    /**
     * Snapshot of ScreenReceiver.wasScreenOn taken in onPause and read in the next onResume to
     * decide whether to reload.
     */
    private var wasScreenOn: Boolean = false
    // Set when the menu opens the edit screen over this one.
    private var editMode: Boolean = false




    lateinit var binding: AutoClearedValue<WorldClockBinding2>

    lateinit var viewModel: WorldClockViewModel
    lateinit var adapter: AutoClearedValue<WorldClockAdapter>


    /**
     * Places appended after the current location in LocationHandler; starts as the default list
     * and is replaced by the saved list when one exists.
     */
    var locationItems: List<LocationItem> = mutableListOf()

    /**
     * Set from the geocoded address on a successful LocationHandler message, cleared to null on
     * any other message.
     */
    var currentLocation: LocationItem? = null
    private var toolbarTitle: TextView? = null
    private var optionsMenu: Menu? = null
    private var locationManager: LocationManager? = null

    init{
        locationItems = Constants.DEFAULT_WORLD_CLOCK_LIST
    }


    /**
     * setupViewModel runs before super; onCreateView has already run, so presenter is set and
     * viewLifecycleOwner is available for observing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        setupViewModel()
        super.onActivityCreated(savedInstanceState)

    }

    /**
     * Only the request code used for the location settings dialog is acted on; other codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the location settings resolution dialog
            Constants.LOCATION_REQUEST -> requestCurrentLocation(true)
            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared and reinflated on every call, which happens again after each
        // invalidateOptionsMenu.
        menu.clear()
        inflater.inflate(R.menu.clock_more_menu, menu)
        if (optionsMenu == null) {
            optionsMenu = menu
        }
        // When the preference was never stored, the system's 24-hour setting is the default.
        val is24: Boolean = SharedPreferenceHelper.getBooleanPreference(context, "IS_24_HOURS", DateFormat.is24HourFormat(TraversalApp.getAppContext()))

        // Depending on the mode, the entry at position 1 or position 2 of the first item's submenu
        // is hidden on the menu stored in optionsMenu.
        if (is24) {
            optionsMenu?.getItem(0)?.subMenu?.getItem(1)?.isVisible = false
        } else {
            optionsMenu?.getItem(0)?.subMenu?.getItem(2)?.isVisible = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<WorldClockBinding2>(
                inflater, R.layout.world_clock_fragment, container, false, dataBindingComponent)

        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Granted permissions go to checkLocationSettings; a denial still asks for a location, but
        // with checkProviders false, so LocationService is told no provider is enabled.
        TedPermission.with(requireActivity())
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        checkLocationSettings()
                    }

                    override fun onPermissionDenied(deniedPermissions: List<String>) {
                        requestCurrentLocation(false)
                    }
                })
                .setDeniedMessage(localizedString("denied_permission"))
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .check()

        // The binding must be wrapped before the presenter and toolbar setup below call
        // binding.get().
        binding = AutoClearedValue(this, dataBinding)
        presenter = WorldClockPresenter()
        binding.get().clockItem = presenter
        presenter?.setLocationSelector(this)

        val worldClockAdapter: WorldClockAdapter =  WorldClockAdapter(dataBindingComponent)
        binding.get().recyclerView.adapter = worldClockAdapter
        adapter = AutoClearedValue(this, worldClockAdapter)

        clockView = binding.get().clockView

        setupToolbar()

        // The presenter receives the same adapter and binding the fragment uses, so either side
        // can update the list.
        presenter?.adapter = adapter
        presenter?.setBinding(binding)

        // Replaces the default locationItems with the stored list, which LocationHandler later
        // combines with the current location.
        loadSavedLocations()


        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                // Sets editMode before the presenter opens the location search.
                setEditMode(true)
                presenter?.searchLocations(requireContext())
                return true
            }
            R.id.clock_24, R.id.clock_12 -> {
                // Stores true only when the 24-hour item was chosen, so the 12-hour item stores
                // false.
                SharedPreferenceHelper.setPreference(context, "IS_24_HOURS", item.itemId == R.id.clock_24)
                updateClockLabels()
                clockView?.updateTime()
                // Assigns the current list back through the items setter so the setter runs again
                // and the rows are rebound with the new format.
                adapter.get().items = adapter.get().items
                // Rebuilds the menu through onCreateOptionsMenu so the hidden entry matches the
                // new mode.
                activity?.invalidateOptionsMenu()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Pairs with the registration in onResume; a new receiver object is created on each
        // resume.
        activity?.unregisterReceiver(timeTickReceiver)
        wasScreenOn = ScreenReceiver.wasScreenOn
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        clockView?.updateTime()
        if (adapter.get().items.size > 0) {
            // Reassigns the same list so the rows refresh, then executes pending bindings at once.
            adapter.get().items = adapter.get().items
            binding.get().executePendingBindings()
        }

        timeTickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                // ACTION_TIME_TICK arrives once per minute, so each broadcast adds exactly one
                // minute to the main clock before the labels and list are updated.
                currentTime?.add(Calendar.MINUTE, 1)
                onTimeTick()
            }
        }

        activity?.registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))

        // Only when the screen was reported on at the last pause, and the list already has rows,
        // are the rows cleared and the saved locations loaded again through the presenter.
        if (wasScreenOn) {
            if (adapter.get() != null) {
                if (adapter.get().items.size > 0) {
                    if ((binding.get() != null) && (presenter != null)) {
                        adapter.get().items = null
                        presenter?.loadSavedLocations()
                    }
                }
            }
            println("SCREEN TURNED ON")
        }

    }

    /**
     * The settings client is consulted only when both GPS and network providers are off; if either
     * is on, the location is requested directly.
     */
    private fun checkLocationSettings() {
        if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == false &&
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == false) {

            // This request is built only to describe the needed accuracy for the settings check;
            // the zero intervals are not used to receive updates here.
            val mLocationRequest = LocationRequest().apply {
                interval = 0
                fastestInterval = 0
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }

            val builder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)

            val task = LocationServices.getSettingsClient(requireContext()).checkLocationSettings(builder.build())

            task.addOnSuccessListener(requireActivity()) { locationSettingsResponse ->
                requestCurrentLocation(true)
            }

            // A resolvable failure shows the system dialog, whose result comes back through
            // onActivityResult; a non-resolvable failure or a SendIntentException leaves no
            // location request running.
            task.addOnFailureListener(requireActivity()) { e ->
                if (e is ResolvableApiException) {
                    try {
                        // The request code must match the one handled in onActivityResult.
                        e.startResolutionForResult(requireActivity(), Constants.LOCATION_REQUEST)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }

                }
            }
        } else {
            requestCurrentLocation(true)
        }
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * checkProviders false forces both flags false. With it true, GPS off and network on gives
     * isGPSEnabled false and isNetworkEnabled true, so LocationService receives true; with GPS on,
     * isNetworkEnabled is true without checking the network provider.
     */
    fun requestCurrentLocation(checkProviders: Boolean) {
        showProgressMessage(localizedString("getting_location"))
        val isGPSEnabled = checkProviders && locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val isNetworkEnabled = checkProviders && (isGPSEnabled || locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true)
        LocationService(requireActivity(), object : LocationService.GetLocation {
            override fun location(location: android.location.Location?) {
                // A null location stops the chain here; otherwise the coordinates are geocoded and
                // the result is posted to a new LocationHandler.
                location?.let {
                    LocationAddress.getAddressFromLocation(location.latitude,
                            location.longitude,
                            activity?.applicationContext!!, LocationHandler())
                }
            }
        }, isGPSEnabled || isNetworkEnabled)
    }

    /**
     * Receives the geocoding result on the thread whose looper created it; message what 1 carries
     * "address", "lat" and "long" in its data bundle.
     */
    @SuppressLint("HandlerLeak")
    private inner class LocationHandler : Handler() {

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val bundle = msg.data
                    val locationResult = bundle.getString("address")
                    // A missing address becomes an empty string rather than null.
                    val locationItem = LocationItem(locationResult.orEmpty(), bundle.getDouble("lat"), bundle.getDouble("long"))
                    currentLocation = locationItem
                    // The current location is always first, so onLocationsChanged can take element
                    // 0 as the main clock.
                    val locations = arrayListOf<LocationItem>()
                    locations.add(currentLocation!!)
                    locations.addAll(locationItems)
                    // Saves locationItems without the current location, so the device's place is
                    // not stored with the saved list.
                    SharedPreferenceHelper.saveLocations(context, io.ralsavan.traversal.model.apirequest.LocationRequest(locationItems))
                    presenter?.updateLocations(locations)
                }
                else -> currentLocation = null
            }
        }
    }

    private fun setupViewModel() {

        viewModel = ViewModelProvider(this).get(WorldClockViewModel::class.java)
        presenter?.viewModel = viewModel
        presenter?.setLocationPicker(navigationController)
        presenter?.setContext(context)
        // Removing earlier observers first keeps a repeated call from registering a second
        // observer on the same owner.
        viewModel.locations.removeObservers(viewLifecycleOwner)
        viewModel.locations.observe(viewLifecycleOwner, Observer { this.onLocationsChanged(it) })
    }

    private fun loadSavedLocations() {
        val savedLocation = SharedPreferenceHelper.getSavedLocation(context)

        // A null or empty saved list leaves the defaults in place.
        if (!savedLocation.location.isNullOrEmpty()) {
            this.locationItems = savedLocation.location!!
        }
    }

    private fun setupToolbar() {
        // The toolbar sits inside the binding's divider view, and its title view is kept so
        // showLocation can set the city name.
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)
        this.toolbarTitle = toolbar.findViewById(R.id.toolbar_title)
        initToolbar(toolbar, localizedString("travel_clock"), R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed() })
    }

    /**
     * A null resource is ignored. SUCCESS and error results only touch views while isViewActive()
     * is true, while LOADING shows the loader regardless.
     */
    private fun onLocationsChanged(resource: Resource<MutableList<Location>?>?) {

        resource?.let {

            when (resource.status) {
                ResourceStatus.SUCCESS -> {

                    if (isViewActive()) {
                        hideLoading()
                        setLoadingVisible(false)
                        if (resource.data != null) {
                            val items = adapter.get().items
                            // An empty adapter means this is the first full result: element 0
                            // becomes the main clock and is removed, and the rest are parsed and
                            // sorted. The list must hold at least one element here.
                            if (items.size == 0) {

                                showLocation(resource.data[0])
                                resource.data.removeAt(0)
                                val locations: MutableList<Location> = resource.data
                                // Order by time zone offset
                                Collections.sort(locations, Comparator<Location> { a, b ->
                                    val aValue = Integer.parseInt(a.realTimeZone)
                                    val bValue = Integer.parseInt(b.realTimeZone)

                                    when {
                                        aValue == bValue -> 0
                                        aValue > bValue -> 1
                                        else -> -1
                                    }
                                })
                                updateCurrentTimes(locations)
                                adapter.get().items = locations
                            } else {

                                // On later results only element 0 is used: it gets its time
                                // parsed, is appended, and the whole list is sorted again.
                                resource.data[0].currentTime = DateTimeHelper.getCalendarFromString(resource.data[0].weather?.localDateTime, DateTimeHelper.DATE_TIME_FORMAT_3)
                                items.add(resource.data[0])
                                // Order by time zone offset
                                Collections.sort(items, Comparator<Location> { a, b ->
                                    val aValue = Integer.parseInt(a.realTimeZone)
                                    val bValue = Integer.parseInt(b.realTimeZone)

                                    when {
                                        aValue == bValue -> 0
                                        aValue > bValue -> 1
                                        else -> -1
                                    }
                                })
                                adapter.get().items = items
                            }
                        }

                        // Rebuilds the menu once data has arrived.
                        activity?.invalidateOptionsMenu()
                    }
                }

                ResourceStatus.LOADING -> {
                    showLoading()
                    setLoadingVisible(true)
                }

                // ERROR and NOTFOUND are handled alike: the loader is hidden and the message is
                // shown both through showError and in the label text.
                ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {

                    if (isViewActive()) {
                        setLoadingVisible(false)
                        showError(resource.code, resource.message)
                        hideLoading()
                        binding.get().labelText = resource.message
                    }
                }
            }
        }
    }

    /**
     * Parses each place's local date-time string with DATE_TIME_FORMAT_3; a place with no weather
     * passes null to the parser.
     */
    private fun updateCurrentTimes(locations: MutableList<Location>) {
        for (location: Location in locations) {
            location.currentTime = DateTimeHelper.getCalendarFromString(location.weather?.localDateTime, DateTimeHelper.DATE_TIME_FORMAT_3)
        }
    }

    override fun onBackPressed(): Boolean {
        // Resets the stored format to the system setting, so a 12/24-hour choice made here does
        // not persist after leaving the screen.
        SharedPreferenceHelper.setPreference(context, "IS_24_HOURS", DateFormat.is24HourFormat(context))
        navigationController.close()
        return true
    }

    /**
     * The main clock's Calendar is the same object stored on the location, and that location was
     * removed from the list, so onTimeTick does not advance it a second time.
     */
    fun showLocation(location: Location) {

        currentTime = DateTimeHelper.getCalendarFromString(location.weather?.localDateTime, DateTimeHelper.DATE_TIME_FORMAT_3)
        location.currentTime = currentTime

        clockView?.setCurrentTime(currentTime)
        updateClockLabels()
        clockView?.updateTime()
        toolbarTitle?.text = location.weather?.city
        binding.get().subtitleText.text = location.weather?.temperatureText
        binding.get().setUrl(location.weather?.icon)
        binding.get().dateText.text = DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_10, currentTime)
    }

    /**
     * In 24-hour mode the AM/PM views are hidden. Otherwise they are shown and coloured by half of
     * day: at 09:15 the badge gets am_pm_color and the title white; at 14:30 the colours swap. The
     * date text is refreshed only in 12-hour mode with a time set.
     */
    private fun updateClockLabels() {
        if (binding.get() == null) {
            return
        }
        if (SharedPreferenceHelper.getBooleanPreference(context, "IS_24_HOURS", DateFormat.is24HourFormat(TraversalApp.getAppContext()))) {
            binding.get().badgeText.visibility = View.INVISIBLE
            binding.get().titleText.visibility = View.INVISIBLE
        } else {
            binding.get().badgeText.visibility = View.VISIBLE
            binding.get().titleText.visibility = View.VISIBLE
            if (currentTime != null) {
                binding.get().dateText.text = DateTimeHelper.convertToDate(DateTimeHelper.DATE_FORMAT_10, currentTime)
                if (currentTime?.get(Calendar.AM_PM) == Calendar.AM) {
                    binding.get().badgeText.setTextColor(resources.getColor(R.color.am_pm_color))
                    binding.get().titleText.setTextColor(Color.WHITE)
                } else {
                    binding.get().titleText.setTextColor(resources.getColor(R.color.am_pm_color))
                    binding.get().badgeText.setTextColor(Color.WHITE)
                }
            }
        }
    }

    /**
     * The tick receiver has already advanced currentTime; this adds one minute to each listed
     * place's Calendar and reassigns the list so the rows show the new times.
     */
    fun onTimeTick() {

        if (binding.get() != null) {
            updateClockLabels()
        }
        clockView?.updateTime()
        if (adapter.get() != null) {
            if (adapter.get().items.size > 0) {
                val items: MutableList<Location> = adapter.get().items
                for (i in 0 until items.size) {
                    items[i].currentTime?.add(Calendar.MINUTE, 1)
                }
                adapter.get().items = items
                if (binding.get() != null) {
                    binding.get().executePendingBindings()
                }
            }

        }
    }

    /**
     * Exposes the fragment's tag string through a read-only property.
     */
    companion object {
        private var TAG = "WorldClockFragment"
        val tag: String
            get() = TAG
    }
}
