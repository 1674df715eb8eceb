package io.ralsavan.traversal.ui.visaapply.adapter

import android.app.Dialog
import android.content.Context
import android.view.View
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.VisaListBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.visaapply.VisaApplyViewModel
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

/**
 * Handler of the visa result list: it shows the products, sorts them by the option picked in the
 * sort pop-up (the options' order is the fragment's: price low to high, high to low, validity long
 * to short, short to long, processing time fast to slow, slow to fast), builds the filter sheet's
 * choices and opens a product's card.
 */
class SortFilterDialogHandler(private val navigator: FragmentNavigator) : ClickGuard() {
    private lateinit var fragment: VisaResultFragment
    private var binding: AutoClearedValue<VisaListBinding>? = null
    private var dialog: Dialog? = null
    private var viewModel: VisaApplyViewModel? = null
    /** The products shown, in the order shown. */
    private var shown: List<VisaProduct> = listOf()

    fun setFragment(fragment: VisaResultFragment) {
        this.fragment = fragment
    }

    fun setBinding(binding: AutoClearedValue<VisaListBinding>) {
        this.binding = binding
    }

    fun setDialog(dialog: Dialog?) {
        this.dialog = dialog
    }

    fun bindViewModel(viewModel: VisaApplyViewModel) {
        this.viewModel = viewModel
    }

    fun showResults(context: Context, products: List<VisaProduct>) {
        shown = products
        fragment.visaResultAdapter.get().setItems(products)
        binding?.get()?.lblTitle?.text =
            if (products.isEmpty()) TraversalApp.localizedString("no_result_found") else products.size.toString()
    }

    /** One unselected filter choice per value: category is the product field, valueString the value. */
    fun addFilterPods(target: MutableList<Pods>, key: String, values: List<String>) {
        target.clear()
        values.forEach {
            target.add(Pods(title = StringHelper.getStringResourceByName(it), category = key, valueString = it, valueBoolean = false))
        }
    }

    fun sortProducts(context: Context) {
        val option = fragment.sortByAdapter.get().items?.indexOfFirst { it.valueBoolean == true } ?: -1
        val price = compareBy<VisaProduct> { it.total }
        val validity = compareBy<VisaProduct> { VisaHelper.getValueForCompare(it.stayDuration) }
        val time = compareBy<VisaProduct> { VisaHelper.getValueForCompare(it.processTime) }
        val sorted = when (option) {
            0 -> shown.sortedWith(price)
            1 -> shown.sortedWith(price.reversed())
            2 -> shown.sortedWith(validity.reversed())
            3 -> shown.sortedWith(validity)
            4 -> shown.sortedWith(time)
            5 -> shown.sortedWith(time.reversed())
            else -> shown
        }
        showResults(context, sorted)
        dialog?.dismiss()
    }

    fun openProductDetails(view: View, product: VisaProduct, position: Int) {
        navigator.showVisaCard(product)
    }
}
