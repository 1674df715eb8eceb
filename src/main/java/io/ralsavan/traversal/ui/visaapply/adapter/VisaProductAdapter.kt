/*
 * Shows visa products in a RecyclerView list through a base binding adapter. createBinding
 * inflates each row with the given binding component and sets the label texts. bindItem uppercases
 * those labels, stores the product on the binding, colours the card header and adds a touch
 * handler to the total text. onBindViewHolder gives each holder a click guard before the base bind
 * runs. That guard passes taps on the middle card to the optional item listener.
 */
package io.ralsavan.traversal.ui.visaapply.adapter

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.VisaApplyBinding3
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.BindingViewHolder
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.apply_visa.VisaHelper

class VisaProductAdapter(private val dataBindingComponent: DataBindingComponent, private val clickListener: ItemClickListener<VisaProduct>?, private val activity: Activity) : BaseBindingAdapter<VisaProduct, VisaApplyBinding3>() {
    override fun onBindViewHolder(holder: BindingViewHolder<VisaApplyBinding3>, position: Int) {
        // Set only once per holder because holders are reused; the listener reads the product from
        // the binding at click time, so it stays correct after rebinding.
        if (holder.binding.applyState == null) {
            holder.binding.applyState = VisaCardClickListener(holder)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun bindItem(binding: VisaApplyBinding3, item: VisaProduct) {
        // Each bind overwrites the plain labels set in createBinding with uppercase text.
        binding.root.findViewById<TextView>(R.id.tvNumOfEntries).text = TraversalApp.getStringLocalization("number_of_entries").uppercase()
        binding.root.findViewById<TextView>(R.id.tvValidity).text = TraversalApp.getStringLocalization("visa_validity").uppercase()
        binding.visaProduct = item
        val bg = binding.root.findViewById<View>(R.id.topVisaCard).background as GradientDrawable
        // A null product or tag falls back to an empty tag; the helper also receives statusText.
        val color: Int = VisaHelper.getColorAndIconVisaCard(binding.visaProduct?.getIssueTag ?: "", binding.statusText)
        // mutate gives this row its own drawable state, so setColor does not recolour other rows
        // sharing the background.
        bg.mutate()
        bg.setColor(color)
        // Shows the process time description when the trailing end of the text is tapped.
        binding.totalText.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                // An x at or past width minus totalPaddingRight means the tap landed in the right
                // padding, where any end compound drawable sits.
                if (event.x >= binding.totalText.width - binding.totalText.totalPaddingRight) {
                    DialogHelper.displaySimpleMessage(activity, TraversalApp.getStringLocalization("process_time_description"))
                }
            }
            // Consumes every touch event, so the view's normal click handling never runs.
            true
        }
    }

    override fun createBinding(parent: ViewGroup): VisaApplyBinding3 {
        val binding: VisaApplyBinding3 = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.visa_product_item, parent, false, dataBindingComponent)
        // The safe call skips the label when the layout has no such view.
        binding.root.findViewById<TextView?>(R.id.tvCovid)?.text = TraversalApp.getStringLocalization("covid_restriction")
        binding.root.findViewById<TextView>(R.id.tvValidity).text = TraversalApp.getStringLocalization("visa_validity")
        binding.root.findViewById<TextView>(R.id.tvNumOfEntries).text = TraversalApp.getStringLocalization("number_of_entries")
        return binding
    }

    inner class VisaCardClickListener(private val holder: BindingViewHolder<VisaApplyBinding3>) : ClickGuard() {
        override fun onSingleClick(v: View) {
            if (v.id == R.id.middleVisaCard) {
                val visaProduct: VisaProduct? = holder.binding.visaProduct
                // A null product skips the callback.
                if (visaProduct != null) {
                    clickListener?.onItemClick(v, visaProduct, holder.adapterPosition)
                }
            }
        }
    }
}
