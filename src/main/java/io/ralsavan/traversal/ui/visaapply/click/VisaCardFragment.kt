/*
 * Shows the details of one visa product passed in the fragment arguments. It reads the product,
 * inflates a data-bound layout and returns its root at once, then 200 ms later posts a block on
 * viewHandler. That block fills the labels, toolbar, click handler, cost breakdown and visa-type
 * style, then requests the product's pods through VisaApplyViewModel. A successful response is
 * stored in the shared VisaApplyStore.instance.selectedPods and rendered as a numbered document
 * checklist; pressing back clears that shared value again. Members that read binding, adapter or
 * handler only work once the delayed block has assigned them.
 */
package io.ralsavan.traversal.ui.visaapply.click

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.skydoves.balloon.ArrowOrientation
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.VisaProductBindingBase
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.SubCategoryList
import io.ralsavan.traversal.model.apirequest.GetInfoByVisaProductIdRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.resource.ResourceStatus
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.ui.visaapply.basephoto.CostDetailsAdapter
import io.ralsavan.traversal.ui.visaapply.basephoto.DocumentRequirementAdapter
import io.ralsavan.traversal.util.BalloonUtils
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import org.parceler.Parcels

/**
 * Implements OnBackPressedHandler so that back presses reach onBackPressed2, which also serves the
 * toolbar's navigation icon.
 */
class VisaCardFragment : BaseFragment(), OnBackPressedHandler {
    /**
     * Stays null until readArguments runs; most bindings fall back to an empty string when it is
     * null.
     */
    var product: VisaProduct? = null
    /**
     * The same component is used both to inflate the layout and to build CostDetailsAdapter.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    private val viewModel: VisaApplyViewModel by viewModels()

    @VisibleForTesting
    internal lateinit var binding: AutoClearedValue<VisaProductBindingBase>
    /**
     * Assigned only inside the delayed block, so showPriceBreakdown cannot run before then.
     */
    private lateinit var adapter: AutoClearedValue<CostDetailsAdapter>
    @VisibleForTesting
    internal lateinit var handler: VisaApplyClickHandler


    override fun readArguments() {
        // Reads the "product" parcelable and unwraps it with Parceler; requireArguments throws
        // IllegalStateException if the fragment has no arguments.
        product = Parcels.unwrap<VisaProduct>(requireArguments().getParcelable<Parcelable>("product"))
        super.readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<VisaProductBindingBase>(inflater, R.layout.visa_card_fragment, container, false, dataBindingComponent)
        binding = AutoClearedValue(this, dataBinding)

        // Runs before the delayed block is posted, so product is already set when the block binds
        // it.
        readArguments()
        // views are bound after a short delay on the main thread
        viewHandler.postDelayed({
            binding.get().setProduct(product)
            bindLabels()
            val toolBar : Toolbar = binding.get().toolBarContainer.findViewById(R.id.toolbar)
            // The toolbar title is the product's country display, or an empty string when product
            // or that field is null.
            val title = product?.countryDisplay ?: ""
            setupToolbarWithTitle(toolBar, title, R.drawable.ic_arrow_left, View.OnClickListener { onBackPressed2()   })

            // The handler is created before fetchVisaPods runs, because fetchVisaPods calls
            // handler.bindViewModel.
            handler = VisaApplyClickHandler(navigator())
            binding.get().setClickHandler(handler)
            handler.fragment = this

            val costAdapter = CostDetailsAdapter(dataBindingComponent, false)
            // The adapter must be assigned here, before showPriceBreakdown writes its items.
            adapter = AutoClearedValue(this, costAdapter)
            binding.get().costDetailsList.adapter = costAdapter
            applyVisaTypeStyle()
            fetchVisaPods()
            showPriceBreakdown()
        }, 200)
        // The root is returned straight away, so the views are still empty for the first 200 ms.
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    fun showPriceBreakdown() {
        val prices = ArrayList<VisaProduct.Price>()
        val applyVisaDetails = StringBuilder()
        // appendProductDetails fills the prices list that is passed in, and that list becomes the
        // adapter's items.
        VisaApplyValidator.appendProductDetails(product, prices, requireContext(), applyVisaDetails)
        adapter.get().items = prices
    }

    fun applyVisaTypeStyle() {
        // A missing issue tag becomes an empty string before VisaHelper styles tvVisaType.
        val tag = product?.getIssueTag ?: ""
        VisaHelper.getColorAndIconVisaCard(tag, binding.get().tvVisaType)
    }


    override fun onBackPressed2(): Boolean {
        // Clears the shared pods so the next product screen does not show the documents left from
        // this one.
        VisaApplyStore.instance.selectedPods = null
        navigator().navigateBack()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()  //removes any items already in the menu
    }

    private fun fetchVisaPods() {
        handler.bindViewModel(viewModel)
        // Drops earlier observers for this view lifecycle, so running this again does not attach a
        // second observer.
        viewModel.visaPodsAltResults.removeObservers(viewLifecycleOwner)
        viewModel.visaPodsAltResults.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        setLoading(true)
                        showProgress()
                    }

                    // An error is shown only while the loading flag is set, so a failure that
                    // arrives after loading has ended is ignored.
                    ResourceStatus.ERROR, ResourceStatus.NOTFOUND -> {
                        if (isLoading()) {
                            setLoading(false)
                            hideProgress()
                            showError(resource.code, resource.message)
                        }
                    }

                    ResourceStatus.SUCCESS -> {
                        if (isLoading()) {
                            setLoading(false)
                            hideProgress()
                            // The pods are stored in the shared store first, because
                            // bindPodsDocuments reads them from there.
                            VisaApplyStore.instance.selectedPods =  resource.data?.pods
                            bindPodsDocuments()
                        }
                    }
                }
            }
        }
        // The request is sent after the observer is attached and carries product?.id, which may be
        // null.
        viewModel.setVisaProductInfoAltRequests(RequestWithToken(requireContext(), GetInfoByVisaProductIdRequest(product?.id)))
    }


    @VisibleForTesting
    internal fun bindPodsDocuments(){
       // Numbers only the sections that are shown. For example, with no passport pod but a photo
       // pod, the photo line reads "1 )" and the original-documents header reads "2 )".
       var serialized = 1;
        //Passport
        val passport = VisaApplyStore.instance.selectedPods?.firstOrNull { it.category == CategoryList.passport.name && it.subCategory == SubCategoryList.document.name  }
        if(passport == null){
            binding.get().tvPassportPhoto.visibility = View.GONE
        } else {
            binding.get().tvPassportPhoto.text = "${serialized++} ) ${localize(passport.name ?: "")}"
        }

        //Visa Photo
        val photo = VisaApplyStore.instance.selectedPods?.firstOrNull { it.category == CategoryList.photo.name   }
        if(photo == null){
            binding.get().tvVisaPhoto.visibility = View.GONE
        } else {
            binding.get().tvVisaPhoto.text = "${serialized++} ) ${localize(photo.name ?: "")}"
        }

        //visa document required
        val originalDocsPod = VisaApplyStore.instance.selectedPods?.filter { it.subCategory == SubCategoryList.original_document.name } ?: listOf()
        // Each pod becomes a pair of a "- " bullet plus the string resource named by the pod's
        // name, and its localized help text, or an empty string when there is no help.
        val originalDocsRequirement = originalDocsPod.map { "- ${StringHelper.getStringResourceByName(it.name)}" to (it.help?.let { help -> TraversalApp.localizedString(help) } ?: "") }
        // An empty list hides both the header and its list.
        if(originalDocsRequirement.isEmpty()){
            binding.get().tvOriginalDoc.visibility = View.GONE
            binding.get().rvOriginalCnt.visibility = View.GONE
        } else {
            binding.get().tvOriginalDoc.text = "${serialized++} ) ${localize(SubCategoryList.original_document.name)}"
            binding.get().rvOriginalCnt.adapter = DocumentRequirementAdapter(originalDocsRequirement)
        }

        // Works the same way for copy documents; null selectedPods gives an empty list.
        val copyDocsRequirement = VisaApplyStore.instance.selectedPods?.filter { it.subCategory == SubCategoryList.copy_of_document.name }?.map { "- ${StringHelper.getStringResourceByName(it.name)}" to ( it.help?.let { help -> TraversalApp.localizedString(help) } ?: "") } ?: listOf()
        if(copyDocsRequirement.isEmpty()){
            binding.get().tvCopy.visibility = View.GONE
            binding.get().rvCopyCnt.visibility = View.GONE
        } else {
            binding.get().tvCopy.text = "${serialized++} ) ${localize("copy_of_document_sub")}"
            binding.get().rvCopyCnt.adapter = DocumentRequirementAdapter(copyDocsRequirement)
        }
    }

    fun bindLabels() {
        binding.get().apply {
            tvTitleDescription.text = localize("visa_description")
            tvCountrySupported.text = localize("supported_nationality")
            tvTitleDetails.text = localize("visa_details")
            tvValidityTitle.text = localize("visa_validity")
            tvNumOfEntriesTitle.text = localize("number_of_entries")
            tvProcessTime.text = localize("processing_time")
            tvPurpose.text = localize("visa_purpose")
            tvDocumentNeed.text = localize("visa_documents_needed")
            tvPriceBreakDown.text = localize("price_breakdown")
            tvTotalPrice.text = localize("total")
            tvHideDocs.text = localize("hide")
            btnApplyVisa.text = localize("apply_for_visa")
            tvMsg.text = localize("gather_items_title")
            // The balloon is anchored below the icon, with its arrow centred at 0.5 and pointing
            // to the top.
            ivCountrySupportedDesc.setOnClickListener {
                it?.let {
                    BalloonUtils.balloonPopup(requireContext(), localize("eligible_nationality_desc"), arrow = 0.5f, arrowOrientation = ArrowOrientation.TOP).showAlignBottom(it)
                }
            }
            tvHideDocs.setOnClickListener {
                // Expands or collapses the document list each time the label is tapped.
                binding.get().elDocumentNeed.toggle()
                val expanded = binding.get().elDocumentNeed.isExpanded
                // The label is picked from isExpanded read after toggle() has run, showing "hide" when it
                // returns true.
                binding.get().tvHideDocs.text = if(expanded) localize("hide") else localize("show")
            }
        }
    }


    companion object {
        /**
         * A var, so it can be reassigned from anywhere.
         */
        var TAG = "VisaCardFragment"
    }
}
