/*
 * Shows a searchable list of countries from which the user ticks several, then hands the selection
 * back through resultCallback. onCreate reads the arguments: the pick limit, preselected names or
 * codes, display mode and whether to pop after a result. onViewCreated wires the observer, then
 * builds a CountrySelectionManager that shares the view model, adapter wrapper and fragment, and
 * then fills the list. A successful load is relabelled, stripped of blank labels, stored in the
 * manager, optionally premarked and snapshotted into originalCountries, which back press compares
 * against.
 */
package io.ralsavan.traversal.country.search

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.SearchListMultipleFragmentBinding
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.CountryDisplay
import io.ralsavan.traversal.model.apiresponse.DataResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.ui.search.country.SearchCountryViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

class SearchCountryMultipleFragment : BaseFragment(), OnBackPressedHandler {

    /**
     * Assigned in onCreateView and read through get(), so any access before onCreateView throws.
     */
    lateinit var binding: AutoClearedValue<SearchListMultipleFragmentBinding>

    /**
     * The manager receives this wrapper itself, not the unwrapped adapter.
     */
    lateinit var adapter: AutoClearedValue<CountrySearchAdapter>

    private val viewModel: SearchCountryViewModel by viewModels()
    /**
     * When true, returnResult pops this fragment after delivering the selection.
     */
    private var skipBack = false

    /**
     * Cap passed to toggleCountrySelection on every click; Int.MAX_VALUE when the argument is zero
     * or absent.
     */
    var maximum = 0
        private set

    var fromVisaCheck = false
        private set

    /**
     * Preselection string whose entries are split on "; " and matched against name or isoAlpha3,
     * e.g. "France; DEU".
     */
    var country: String? = null
        private set

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    // receives the selected countries
    var resultCallback: ResultCallback<List<Country>>? = null

    // A reference to the [DataBindingComponent] used by data binding.
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Created in setupHandler during onViewCreated; row clicks, the done action and back press all
     * go through it.
     */
    lateinit var handler: CountrySelectionManager

    private var displayCountries: List<Country>? = null

    /**
     * Captured after the first successful load and premarking, so preselected countries do not
     * count as unsaved changes.
     */
    private var originalCountries: List<Country>? = null

    private var countryDisplay: CountryDisplay? = null

    private var menu: Menu? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // getInt yields 0 for a missing key, so an absent limit also means no limit.
            maximum = arguments.getInt("maximum")
            if (maximum == 0) {
                // zero means no limit
                maximum = Int.MAX_VALUE
            }
            fromVisaCheck = arguments.getBoolean("fromVisaCheck")
            country = arguments.getString("country")
            skipBack = arguments.getBoolean("skipBack")
            // A missing "display" key gives null, and applyDisplayMode then leaves labels as they
            // arrived.
            countryDisplay = arguments.getSerializable("display") as CountryDisplay?
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Cleared first so repeated calls do not stack duplicate items; getItem(0) takes the first
        // item of only_done as the done action.
        menu.clear()
        inflater.inflate(R.menu.only_done, menu)
        val item = menu.getItem(0)
        item.title = getTranslation("done")
        if (this.menu == null) {
            this.menu = menu
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil
                .inflate<SearchListMultipleFragmentBinding>(
                        inflater,
                        R.layout.search_list_multiple_fragment,
                        container,
                        false,
                        dataBindingComponent
                )

        this.binding = AutoClearedValue(this, binding)

        val adapter = CountrySearchAdapter(
                dataBindingComponent,
                object : CountrySearchAdapter.OnCountryClickListener {
                    override fun onCountryClick(country: Country) {
                        // Clicks go to the manager with the current limit; context is null if the
                        // fragment is detached.
                        handler.toggleCountrySelection(context, country, maximum)
                    }
                }
        )

        this.binding.get().recyclerView.adapter = adapter
        // Focus and keyboard are deferred 200 ms; the callback calls binding.get(), so it needs
        // the view to still exist when it runs.
        viewHandler.postDelayed({
            this.binding.get().searchView.requestFocus()
            val context = requireContext()
            showKeyboard(context, this.binding.get().searchView.findFocus())
        }, 200)

        this.adapter = AutoClearedValue(this, adapter)
        this.binding.get().searchView.queryHint = getTranslation("type_in_country")

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is looked up inside emptyView, and its navigation icon routes to the same
        // back logic as the system back key.
        val toolbar = binding.get().emptyView.findViewById<View>(R.id.toolbar) as Toolbar
        initToolbar(
                toolbar,
                getTranslation("select_country"),
                R.drawable.ic_arrow_left,
                View.OnClickListener { onBackPressed2() }
        )

        // setupHandler must precede populateAdapter, which reads handler.countries.
        observeCountries()
        setupHandler()
        setupSearchView()
        setupSwipeRefresh()
        populateAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing without a callback; the pop also happens only when a callback exists and
     * skipBack is set.
     */
    fun returnResult(countryList: MutableList<Country>) {
        resultCallback?.let {
            it.onResult(countryList)
            if (skipBack) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            handler.confirmSelection()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed2(): Boolean {
        // If the selection differs from the snapshot, a dialog offers save (confirmSelection),
        // leave (null result and pop) or cancel (stay); otherwise it returns null and pops at
        // once. Returning true consumes back press in every case.
        if (!handler.isSameCountryList(originalCountries, handler.selectedCountries)) {
            DialogHelper.displayConfirmDialog(
                    context,
                    null,
                    getTranslation("save_your_changes"),
                    getTranslation("save"),
                    getTranslation("leave"),
                    getTranslation("cancel"),
                    DialogInterface.OnClickListener { _, _ -> handler.confirmSelection() },
                    DialogInterface.OnClickListener { _, _ ->
                        resultCallback?.onResult(null)
                        parentFragmentManager.popBackStack()
                    })
        } else {
            resultCallback?.onResult(null)
            parentFragmentManager.popBackStack()
        }
        return true
    }

    /**
     * Rewrites display on each Country in place, e.g. displayName "Germany" with isoAlpha3 "DEU"
     * becomes "Germany (DEU)"; NATIONALITY copies national instead.
     */
    fun applyDisplayMode(countryList: MutableList<Country>) {
        if (countryDisplay != null) {
            when (countryDisplay) {
                CountryDisplay.COUNTRY -> {
                    countryList.forEach { c ->
                        c.display = "${c.displayName} (${c.isoAlpha3})"
                    }
                }

                CountryDisplay.NATIONALITY -> {
                    countryList.forEach { c -> c.display = c.national }
                }
                else -> {}
            }
        }
    }

    private fun filterCountries(text: String) {
        binding.get().swipeRefreshLayout.isRefreshing = true

        // Lowercased so the match ignores case.
        val text = text.toLowerCase()
        // An empty query restores the manager's full list.
        if (text.isEmpty()) {
            binding.get().swipeRefreshLayout.isRefreshing = false
            adapter.get().setItems(handler.countries)
        } else {
            val reorder = mutableListOf<Country>()
            val countryList = mutableListOf<Country>()
            val countries: MutableList<Country> = handler.countries ?: mutableListOf()

            for (c in countries) {
                // A three-letter query is first tried against the ISO alpha-3 code: "deu" puts DEU
                // in countryList, while "ger" misses every code and falls through to the display
                // and name check.
                if (text.length == 3 &&
                        c.isoAlpha3?.toLowerCase()?.contains(text) == true) {
                    countryList.add(c)
                } else if (c.display!!.toLowerCase().contains(text) ||
                        c.name!!.toLowerCase().contains(text)) {
                    reorder.add(c)
                }
            }
            // ISO code matches come first
            reorder.addAll(0, countryList)
            adapter.get().setItems(reorder)
            binding.get().swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun observeCountries() {
        // Clearing earlier observers keeps a recreated view from stacking observers on the same
        // LiveData.
        viewModel.countryResults.removeObservers(viewLifecycleOwner)
        viewModel.countryResults.observe(
                viewLifecycleOwner,
                Observer { countryListApiResponse: Resource<DataResponse<MutableList<Country>>>? ->
                    if (countryListApiResponse != null) {
                        when (countryListApiResponse.status) {
                            ResourceStatus.LOADING -> binding.get().swipeRefreshLayout.isRefreshing =
                                    true

                            ResourceStatus.SUCCESS -> {
                                binding.get().swipeRefreshLayout.isRefreshing = false
                                // Labels are applied before filtering, so entries whose new
                                // display is empty are dropped below; a null display throws at the
                                // length check.
                                this.applyDisplayMode(countryListApiResponse.data!!.data!!)
                                val countries: MutableList<Country> = mutableListOf()
                                countryListApiResponse.data.data!!.forEach { c: Country ->
                                    if (c.display!!.length > 0) {
                                        countries.add(c)
                                    }
                                }

                                displayCountries = countries

                                // The filtered list is shared with the manager, which
                                // filterCountries and populateAdapter read back.
                                handler.countries = countries

                                // Premarking runs only when a non-empty preselection string was
                                // passed.
                                if (country?.isNotEmpty() == true) {
                                    markSelectedCountries()
                                }

                                // Snapshot taken after premarking so back press treats the initial
                                // ticks as unchanged.
                                originalCountries = handler.selectedCountries

                                adapter.get().setItems(countries)
                            }

                            // NOTFOUND and ERROR both go to handleError with the response code and
                            // message.
                            ResourceStatus.NOTFOUND, ResourceStatus.ERROR -> handleError(
                                    countryListApiResponse.code,
                                    countryListApiResponse.message
                            )

                            else -> {}
                        }
                    }
                })
    }

    private fun markSelectedCountries() {
        // Splits only on the exact "; " separator, so "France;DEU" stays a single token and
        // matches nothing.
        val codeList = country!!.split("; ").toTypedArray().toList()

        handler.countries?.forEach { c ->
            if (codeList.contains(c.name) || codeList.contains(c.isoAlpha3)) {
                c.isCheck = true
            }
        }
    }

    private fun setupHandler() {
        // A new manager is built each time the view is created, then given the view model, the
        // adapter wrapper and this fragment.
        handler = CountrySelectionManager()

        handler.viewModel = viewModel
        handler.adapter = adapter
        handler.fragment = this
    }

    private fun setupSearchView() {
        binding.get().recyclerView.setIndexBarTransparentValue(0F)
        binding.get().recyclerView.setIndexBarTextColor(R.color.blackColor)

        // Filter the list as the user types.
        binding.get().searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                filterCountries(newText)
                return true
            }

            // Returning false leaves submit to SearchView's default handling, since filtering
            // already ran on each keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
    }

    private fun setupSwipeRefresh() {
        swipeRefreshLayout = binding.get().swipeRefreshLayout
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent2)


        // Pulling to refresh only hides the indicator again.
        swipeRefreshLayout?.setOnRefreshListener {
            // nothing to reload, only stop the indicator
            binding.get().swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun populateAdapter() {
        // With no countries yet, the manager asks the view model to load and results arrive
        // through observeCountries; otherwise the manager's list is shown directly.
        if (handler.countries == null) {
            handler.refreshViewModel()
        } else {
            adapter.get().setItems(handler.countries)
        }
    }

    companion object {
        private var TAG = "SearchCountryMultipleFragment"

        /**
         * Returns the companion's TAG string.
         */
        fun getTag(): String? {
            return TAG
        }
    }
}
