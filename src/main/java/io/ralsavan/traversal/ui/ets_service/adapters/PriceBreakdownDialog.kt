/*
 * Shows a bottom sheet with the price breakdown and total for one extra service, and lets the user
 * start an order from it. onCreateDialog sets up the sheet dialog and sends its dismissal to
 * onDismiss. onCreateView inflates the layout through data binding and attaches a
 * PriceSummaryAdapter. It then fills the header and total, then the breakdown rows. The order
 * button posts a NewOrder event on the default EventBus and closes the sheet.
 */
package io.ralsavan.traversal.ui.ets_service.adapters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.DetailBinding
import io.ralsavan.traversal.model.eventbus.NewOrder
import io.ralsavan.traversal.model.extra_service.ExtraService
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import kotlin.collections.toSortedMap
import org.greenrobot.eventbus.EventBus

class PriceBreakdownDialog(
    private val product: ExtraService,
    private val quantity: Int = 0
) : BottomSheetDialogFragment() {
    /**
     * Both wrappers are assigned in onCreateView and tied to this fragment; get() on them is only
     * reached after that assignment.
     */
    lateinit var binding: AutoClearedValue<DetailBinding>
    lateinit var priceBreakAdapter: AutoClearedValue<PriceSummaryAdapter>
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var dialog: BottomSheetDialog

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    private val dataBindingComponent: DataBindingComponent = BindingComponent(this)

    /**
     * Builds label and value rows for the adapter. A quantity row is added only when quantity is
     * at least 1, followed by one row per additional fee. When the fee map is null, a single
     * service_fee row shows the base price, or 0.0 when there is no price; an empty map yields no
     * fee rows.
     */
    private fun bindPriceItems() {
        val currency = product.currency
        val priceItems = mutableListOf<Pair<String, String>>()
        if (quantity >= 1) priceItems.add(
            Pair(
                TraversalApp.localizedString("quantity"),
                quantity.toString()
            )
        )
        product.price?.additionalFee?.let { fees ->
            fees.toSortedMap().forEach { item ->
                priceItems.add(
                    Pair(
                        TraversalApp.localizedString(if (item.key == "ad_service_fee") "service_fee" else item.key),
                        "$currency ${CommonHelper.get2DigitsAfterDot(item.value)}"
                    )
                )
            }
        } ?: run {
            priceItems.add(
                Pair(
                    TraversalApp.localizedString("service_fee"),
                    "$currency ${CommonHelper.get2DigitsAfterDot(product.price?.price ?: 0.0)}"
                )
            )
        }
        priceBreakAdapter.get().setItems(priceItems)
    }

    private fun setupViews() {
        binding.get().apply {
            title.text = TraversalApp.localizedString("price_breakdown")
            button.text = TraversalApp.localizedString("create_order_button")
            image.setOnClickListener { dismissDialog() }
            subtitle.text = TraversalApp.localizedString("total_price")
            // Quantities of 0 or 1 count as one unit. For example, quantity 3 at price 12.5 shows
            // the currency followed by 37.5 formatted by get2DigitsAfterDot.
            detail.text = "${product.currency } ${CommonHelper.get2DigitsAfterDot(
                (if (quantity > 1) quantity.toDouble() else 1.0) * (product.price?.price
                    ?: 0.0)
            )}"
        }
        binding.get().button.setOnClickListener {
            EventBus.getDefault().post(NewOrder())
            dismissDialog()
        }
    }

    /**
     * Uses the dialog field set in onCreateDialog, so it must not run before that method.
     */
    fun dismissDialog() {
        onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
        dialog.run {
            setDismissWithAnimation(true)
            // The behavior field is assigned only once the sheet is shown, because
            // design_bottom_sheet is looked up in the shown dialog.
            setOnShowListener { dialog ->
                this@PriceBreakdownDialog.behavior = ((dialog as BottomSheetDialog)
                    .findViewById<View>(R.id.design_bottom_sheet)?.let {
                        BottomSheetBehavior.from(it)
                    } as BottomSheetBehavior<View>)
                behavior.run {
                    setHideable(true)
                    setState(4)
                }
            }
            setOnDismissListener {
                this@PriceBreakdownDialog.onDismiss(it)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val priceAdapter = PriceSummaryAdapter(
            dataBindingComponent
        )
        // The local binding shadows the field, so the field is reached through
        // this@PriceBreakdownDialog below.
        val binding = DataBindingUtil.inflate<DetailBinding>(
            inflater, R.layout.price_break_down_bottom, container, false,
            dataBindingComponent
        ).apply { this@PriceBreakdownDialog.binding = AutoClearedValue(this@PriceBreakdownDialog, this) }
        this@PriceBreakdownDialog.binding.get().list.adapter = priceAdapter.apply {
            priceBreakAdapter = AutoClearedValue(this@PriceBreakdownDialog, this)
        }
        // setupViews and bindPriceItems read the binding and adapter fields, so they must run
        // after both are assigned above.
        setupViews()
        bindPriceItems()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
