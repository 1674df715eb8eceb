/*
 * Shows visa-check results for a list of destination countries against one passport nationality.
 * onCreateView inflates the binding and wires a VisaCheckController presenter and a
 * VisaCheckAdapter together. onActivityCreated then loads or fills in the saved VisaCheckRequest,
 * attaches observers to the view model's two LiveData streams and submits the request.
 * handleCountryResponse and handleVisaCheckResponse toggle progress, show errors and fill the
 * adapter. The inherited requestTag links a country-list result to the load that set it.
 */
package io.ralsavan.traversal.ui.visacheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.VisaCheckBinding
import io.ralsavan.traversal.model.apirequest.VisaCheckRequest
import io.ralsavan.traversal.model.apiresponse.ListVisaCheckResponse
import io.ralsavan.traversal.model.apiresponse.SearchCountryForApplyVisaResponse
import io.ralsavan.traversal.model.apiresponse.VisaCheckResponse
import io.ralsavan.traversal.resource.Resource
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.ArrayList
import java.util.Locale

class VisaCheckFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Assigned in observeViewModel and handed to the presenter there; null before
     * onActivityCreated.
     */
    private var viewModel: VisaCheckViewModel? = null
    /**
     * Set in onCreateView; every later binding.get() call in this class runs after that point.
     */
    lateinit var binding: AutoClearedValue<VisaCheckBinding>
    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * The JvmName annotation exposes the getter to Java callers as getAdapter.
     */
    @get:JvmName("getAdapter")
    var countryAdapter: AutoClearedValue<VisaCheckAdapter>? = null
    var presenter: VisaCheckController? = null
    /**
     * Holds an empty placeholder from onCreateView until initRequest replaces it with the saved or
     * defaulted request.
     */
    @get:JvmName("getRequest") @set:JvmName("setRequest")
    var visaCheckRequest: VisaCheckRequest? = null

    /** A new request is on its way: the last one's error message goes. */
    private fun clearError() = binding.get().setStatusText(null)

    /**
     * Handles the supported-country list: LOADING sets requestTag so that only a SUCCESS or ERROR
     * following this fragment's own load is acted on.
     */
    private fun handleCountryResponse(resource: Resource<SearchCountryForApplyVisaResponse>?) {
        when (resource?.status) {
            ResourceStatus.LOADING -> {
                clearError()
                showProgress(true)
                requestTag = "getSupportedCountryResponse"
            }
            ResourceStatus.SUCCESS -> {
                // Ignored unless isActive() holds and the tag still matches; clearing the tag
                // below makes a repeated SUCCESS delivery a no-op.
                if (isActive() && (requestTag == "getSupportedCountryResponse")) {
                    hideProgress()
                    showProgress(false)
                    requestTag = ""
                    val supportedCountry = resource.data?.countries
                    CommonHelper.sortCountry(supportedCountry)
                    SingletonItem.supportedCountry = supportedCountry
                    // The country list is sorted and stored in SingletonItem before the visa
                    // request is resubmitted; visaCheckRequest must be non-null here or the !!
                    // throws.
                    presenter?.submitRequest(requireContext(),visaCheckRequest!!)
                }
            }
            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                if (isActive() && (requestTag == "getSupportedCountryResponse")) {
                    hideProgress()
                    showProgress(false)
                    showError(resource.code, resource.message)
                }
            }
            else -> {
            }
        }
    }
    /**
     * Unlike the country handler, results here are not filtered by requestTag, only by isActive().
     */
    private fun handleVisaCheckResponse(resource: Resource<ListVisaCheckResponse>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                if (isActive()) {
                    presenter?.setEmptyViewVisibility(View.GONE)
                    hideProgress()
                    showProgress(false)
                    val bodyResponse = resource.data
                    if (bodyResponse != null) {
                        val listChecker = ArrayList<VisaCheckResponse>()
                        // Copies only the non-null entries, e.g. data [a, null, b] becomes [a, b];
                        // null data gives size 0, and the empty list then clears the adapter.
                        for (index in 0 until (bodyResponse.data?.size ?: 0)) {
                            val responseChecker =
                               bodyResponse.data?.get(index)
                            if (responseChecker?:null != null) {
                                listChecker.add(responseChecker!!)
                            }
                        }

                        countryAdapter?.get()?.setItems(listChecker);
                        binding.get().executePendingBindings()

                    }

                }
            }
            ResourceStatus.LOADING -> {
                clearError()
                showProgress(true)
            }
            // The message is shown and also kept in the binding's status text; the next LOADING
            // removes it through clearError.
            ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                if (isActive()) {
                    showProgress(false)
                    hideProgress()
                    showError(resource.code, resource.message)
                    binding.get().setStatusText(resource.message)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Old observers for viewLifecycleOwner are removed first, so a repeated call leaves one
     * observer per stream rather than duplicates.
     */
    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(VisaCheckViewModel::class.java)
        presenter?.setViewModel(viewModel!!)
        presenter?.setNavigationController(getNavigationController())
        viewModel?.visaCheckResults?.removeObservers(viewLifecycleOwner)
        viewModel?.supportedCountryResults?.removeObservers(viewLifecycleOwner)
        viewModel?.visaCheckResults?.observe(viewLifecycleOwner, Observer{ resource  ->
            handleVisaCheckResponse(resource)
        })
        viewModel?.supportedCountryResults?.observe(viewLifecycleOwner, Observer {  resource ->
            handleCountryResponse(resource)
        })

        // First submission; it needs initRequest to have run, since visaCheckRequest is read with
        // !!.
        presenter?.submitRequest(requireContext(),visaCheckRequest!!)

    }

    /**
     * Completes the saved request. If the destination or citizenship is missing, citizenship comes
     * from the primary passport, in upper case, or falls back to the fixed values. The
     * destinations are then reset to the default lists. If both fields exist but the destination
     * list is empty, only the destinations are reset.
     */
    private fun initRequest() {
        visaCheckRequest= SharedPreferenceHelper.getSavedVisaCheckRequest(context)

        if( visaCheckRequest?.destinationCountry==null ||
            visaCheckRequest?.countryOfCitizenship==null
        ){
            // The !! throws if no account information has been saved.
            val accountInfo = SharedPreferenceHelper.getSaveAccountInformation(context)!!
           if(accountInfo?.primaryPassport!=null){
               visaCheckRequest?.countryOfCitizenship = accountInfo?.primaryPassport?.nationality
               visaCheckRequest?.citizenString  = CommonHelper.getNameByIso3(accountInfo?.primaryPassport?.nationality)?.uppercase(
                   Locale.ROOT)
           }
            else{
               visaCheckRequest?.countryOfCitizenship = "USA"
               visaCheckRequest?.citizenString  = "UNITED STATES"
            }

            visaCheckRequest?.destinationCountry = Constants.DEFAULT_VISA_CHECK_LIST
            visaCheckRequest?.destinationString= Constants.DEFAULT_VISA_CHECK_NAME_LIST
        }else{
            if(visaCheckRequest?.destinationCountry!!.size==0){
                visaCheckRequest?.destinationCountry = Constants.DEFAULT_VISA_CHECK_LIST
                visaCheckRequest?.destinationString= Constants.DEFAULT_VISA_CHECK_NAME_LIST
            }

        }
        // The completed request is saved, so the next load finds both fields set and skips the
        // defaults.
        SharedPreferenceHelper.saveVisaCheckRequest(context, visaCheckRequest)
        binding.get().setRequest(visaCheckRequest)
    }

    private fun setupToolbar() {
        val toolbar = binding.get().divider.findViewById<Toolbar>(R.id.toolbar)

        setToolbar(
            toolbar,
            translate("visa_check"),
            R.drawable.ic_arrow_left,
            View.OnClickListener {
                onBackPressed()
            })
    }

    /**
     * Always navigates back and returns true, so the back press counts as handled.
     */
    override fun onBackPressed(): Boolean {

        getNavigationController().goBack()

        return true
    }

    /**
     * Fills the labels with translated text; it is called from onCreateView, right after the
     * binding exists.
     */
    fun setupLabels(){
        binding.get().apply {
         title.hint = translate("place_holder_visa_check")
            statusText2.text =  translate("my_destinations")
            subtitle.text = translate("my_passport_nationality")
            footerText.text = translate("visa_check_intro")
            actionText.text = translate("source_passport_index")

        }
    }

    /**
     * initRequest must run before observeViewModel, because observeViewModel submits
     * visaCheckRequest.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initRequest()
        observeViewModel()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu, so inflating does not add duplicates.
        menu.clear()
        inflater.inflate(R.menu.visa_check_menu, menu)
        // Assumes the first item carries a submenu of at least three items; the titles are set
        // only when that submenu exists.
        val menuDot = menu.getItem(0)
        val dotSubMenu =menuDot.subMenu
        if(dotSubMenu!=null){
            dotSubMenu.getItem(0).title = translate("edit_checks")
            dotSubMenu.getItem(1).title = translate("delete_all_checks")
            dotSubMenu.getItem(2).title = translate("cancel")
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Builds the presenter and the adapter and gives the presenter the fragment, the adapter and,
     * through the binding, itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<VisaCheckBinding>(inflater, R.layout.travel_visa_check_fragment, container,false,
            dataBindingComponent
        )
        binding = AutoClearedValue<VisaCheckBinding>(this, dataBinding)
        setupLabels()
        // The placeholder gives the layout a non-null request before initRequest runs.
        visaCheckRequest= VisaCheckRequest()

        binding.get().setRequest(visaCheckRequest)
        presenter = VisaCheckController()
        binding.get().setPresenter(presenter)
        presenter?.setFragment(this)
        val adapter = VisaCheckAdapter(dataBindingComponent,
            context, object :
                VisaCheckAdapter.OnApplyListener {
                // Applying from a row passes only the country string on to the presenter's
                // findVisa.
                override fun onApply(item: VisaCheckResponse,country:String) {
                    presenter?.findVisa(country)
                }
            })
        binding.get().list.adapter = adapter
        countryAdapter = AutoClearedValue(this,adapter)
        presenter?.setAdapter(countryAdapter!!)
        setupToolbar()
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private var TAG = "VisaCheckFragment"

        fun getTag(): String? {
            return TAG
        }

    }

    /**
     * Edit asks the presenter to fetch results, and delete-all asks it to confirm first; both
     * return true to mark the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        return when (item.itemId) {
            R.id.edit -> {
           presenter?.fetchResults()
                true
            }
            R.id.deleteAll ->{
                presenter?.confirmDeleteAll(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
