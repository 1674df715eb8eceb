package io.ralsavan.traversal.ui.visaapply.click

import android.view.View
import io.ralsavan.traversal.R
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel

/**
 * Clicks of the visa card. Apply starts a visa package for the card's product: the package
 * overview opens on the product with the nationality, residence, destination and trip dates of
 * the search that listed it. The supported-nationality label lists the nationalities the product
 * accepts, and the arrow folds the documents needed.
 */
open class VisaApplyClickHandler() : ClickGuard() {
    lateinit var navigator: FragmentNavigator
    lateinit var fragment: VisaCardFragment
    private var viewModel: VisaApplyViewModel? = null

    constructor(navigator: FragmentNavigator) : this() {
        this.navigator = navigator
    }

    fun bindViewModel(viewModel: VisaApplyViewModel) {
        this.viewModel = viewModel
    }

    override fun onSingleClick(v: View) {
        if (!isNotDoubleClick) return
        val product = fragment.product ?: return
        when (v.id) {
            R.id.btnApplyVisa -> {
                val search = VisaApplyStore.findVisaRequest
                // A new package: its config is what the overview and the package request are built
                // from, and no application of an earlier package is carried over.
                VisaApplyStore.packageConfigRequest = PackageConfigRequest(
                    search?.destination ?: product.visaCountry ?: "",
                    product.id ?: 0,
                    search?.residence ?: "",
                    search?.nationality ?: "",
                    search?.entryDate ?: "",
                    search?.exitDate ?: "",
                    product
                )
                VisaApplyStore.visaApplicationRequest = null
                navigator.showVisaStatus(false, "", null)
            }
            R.id.tvCountrySupported -> navigator.showNationalitiesSupported(product.getNationalitiesList())
            R.id.ivExpand -> fragment.binding.get().elDocumentNeed.toggle()
        }
    }
}
