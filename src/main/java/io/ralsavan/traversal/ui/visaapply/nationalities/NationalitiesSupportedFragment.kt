/*
 * Shows the countries in an indexed list, with a search box that narrows the list as the user
 * types. onCreateView inflates the layout and installs a CountryListAdapter. It then sets up the
 * search view and hands the adapter the whole countries list. After that, every change to the
 * query replaces the adapter's items with the matching countries. Both the back button and the
 * toolbar arrow go through navigationController.goBack.
 */
package io.ralsavan.traversal.ui.visaapply.nationalities

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.IndexedListBinding
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.common.AutoClearedValue
import java.util.ArrayList
import java.util.Locale

class NationalitiesSupportedFragment : BaseFragment(), OnBackPressedHandler {
    private val viewModel: VisaApplyViewModel by viewModels()
    /**
     * This is the full source list that every filter reads, and an empty query restores it
     * unchanged. It must be set before onCreateView runs for the first list to show anything.
     */
    var countries: List<Country> = ArrayList()
    lateinit var adapter: AutoClearedValue<CountryListAdapter>
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Both lateinit wrappers are assigned in onCreateView. Calling setupSearchView or
     * filterCountries before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AutoClearedValue<IndexedListBinding>

    /**
     * Keeps any country whose display name, name, two-letter code or three-letter code contains
     * the query, ignoring case. For example, "us" matches any country with "us" anywhere in those
     * fields. Because the || stops at the first match, the non-null assertions on name and the
     * codes are only reached when the earlier fields do not match.
     */
    private fun filterCountries(query: String) {
        // The refresh indicator stays on while the list is filtered and is switched off in both
        // branches.
        binding.get().refreshLayout.isRefreshing = true
        // This uses locale-independent lowercasing, while the fields it is compared with are
        // lowercased using the default locale.
        val queryNormal = query.lowercase()
        if (queryNormal.isEmpty()) {
            binding.get().refreshLayout.isRefreshing = false
            adapter.get().items = countries
        } else {
            val result = ArrayList<Country>()
            for (item in countries) {
                val itemName = item.displayName.lowercase(Locale.getDefault())
                if (itemName.contains(queryNormal.lowercase(Locale.getDefault()))
                    || item.name!!.lowercase(Locale.getDefault())
                        .contains(queryNormal.lowercase(Locale.getDefault()))
                    || item.isoAlpha2!!.lowercase(Locale.getDefault())
                        .contains(queryNormal.lowercase(Locale.getDefault()))
                    || item.isoAlpha3!!.lowercase(Locale.getDefault())
                        .contains(queryNormal.lowercase(Locale.getDefault()))
                ) {
                    result.add(item)
                }
            }
            // The matches keep the same order as in countries.
            adapter.get().items = result
            binding.get().refreshLayout.isRefreshing = false
        }
    }

    override fun onBackPressed(): Boolean {
        navigationController.goBack()
        // Returning true marks the back press as handled.
        return true
    }

    fun setupSearchView() {
        binding.get().indexedList.setIndexBarTransparentValue((0).toFloat())
        binding.get().indexedList.setIndexBarTextColor(R.color.blackColor)
        val searchView = binding.get().searchView
        searchView.queryHint = getLocalizedString("type_in_country")

        // Focus and the keyboard are requested 200 ms later on the main looper rather than inline.
        // It is skipped if the view or context is gone by the time it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            if (view == null || context == null) return@postDelayed
            binding.get().searchView.requestFocus()
            showKeyboard(
                requireContext(),
                binding.get().searchView.findFocus()
            )
        }, 200)
        binding.get().searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit to the SearchView's own handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Runs on every keystroke, so clearing the box brings back the full list.
                filterCountries(newText)
                return true
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so binding is already set. The toolbar is looked up inside
        // emptyView.
        val toolbar = binding.get().emptyView.findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithTitle(
            toolbar,
            getLocalizedString("supported_nationality"),
            R.drawable.ic_arrow_left,
            View.OnClickListener {
                onBackPressed()
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu, so this screen shows no option items.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<IndexedListBinding>(
            inflater, R.layout.search_list_fragment,
            container, false, dataBindingComponent
        )
        binding = AutoClearedValue(this, dataBinding)
        // Without this call, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
        val countryAdapter = CountryListAdapter(dataBindingComponent)
        val searchList = binding.get().indexedList
        searchList.setAdapter(countryAdapter)
        adapter = AutoClearedValue(this, countryAdapter)
        // The search listener is attached before the items are set. The initial list comes from
        // the assignment below, not from a query event.
        setupSearchView()
        adapter.get().items = countries
        return dataBinding.root
    }

    companion object {
        /**
         * This is only read through getTag.
         */
        private var TAG = "NationalitiesSupportedFragment"
        fun getTag(): String {
            return TAG
        }

    }
}
