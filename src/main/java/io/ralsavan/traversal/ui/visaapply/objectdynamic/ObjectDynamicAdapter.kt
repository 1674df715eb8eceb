/*
 * Shows one collapsible card per group of pods, each card headed by its number and the shared
 * title, with a delete label and a collapse arrow. Inside each card a nested DynamicLayoutAdapter
 * lists the pods returned by the handler's getPodWithOptionChoice, and every nested adapter is
 * given the same editTexts list. A group's collapsed state is stored on its first pod, so it is
 * kept when the row is rebound. Tapping the delete label hands the group and its current adapter
 * position to clickedDeleteListener, which decides what removal means.
 */
package io.ralsavan.traversal.ui.visaapply.objectdynamic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ExpandableListBinding2
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.BindingViewHolder
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.ItemClickListener
import io.ralsavan.traversal.camera.PodFieldHandler
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.ui.visaapply.base.DynamicLayoutAdapter
import java.util.ArrayList

/**
 * The handler is cast to VisaApplyValidator during binding, so the ClickGuard passed here must
 * also implement that type or binding throws.
 */
class ObjectDynamicAdapter(private val title:String, val handler: ClickGuard, private val dataBindingComponent: DataBindingComponent, private val enabled: Boolean = true, private val activity: Activity,
                           private var editTexts: MutableList<ViewDataBinding> = ArrayList<ViewDataBinding>(), val clickedDeleteListener: ItemClickListener<MutableList<Pods>>) : BaseBindingAdapter<MutableList<Pods>, ExpandableListBinding2>() {


    /**
     * Binds every row here rather than in bindItem. Each group must hold at least one pod, because
     * its first pod carries the collapse flag.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingViewHolder<ExpandableListBinding2>, position: Int) {
        holder.binding.subtitleText.text="${position + 1}" + ". " + title
        holder.binding.titleText.text = TraversalApp.getLocalizedString("delete")
        val expandableLayout = holder.binding.expandableLayout
        val ivCollapseTop = holder.binding.icon


        // Starts with the up arrow. The collapse step below does not change the icon, so a row
        // bound collapsed shows the up arrow until it is tapped.
        ivCollapseTop.setImageDrawable(TraversalApp.getRunningContext().resources.getDrawable(R.drawable.ic_gray_arrow_up))


        // A touch listener returning true consumes every event on the icon, but only ACTION_DOWN
        // acts, so each press toggles the card once.
        ivCollapseTop.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                if (motionEvent.action == MotionEvent.ACTION_DOWN){
                    expandableLayout.toggle()
                    // Dropping focus and hiding the keyboard keeps an open field inside the card
                    // from keeping input while the card folds.
                    view.clearFocus()
                    val inputMethodManager = view.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
                    // Read after toggle(): if the card was expanded, toggle leaves isExpanded
                    // false, so isCollapse becomes true and the down arrow is shown.
                    items[position][0].isCollapse = !expandableLayout.isExpanded
                    if (expandableLayout.isExpanded) {
                        ivCollapseTop.setImageDrawable(TraversalApp.getRunningContext().resources.getDrawable(R.drawable.ic_gray_arrow_up))
                    } else {
                        ivCollapseTop.setImageDrawable(TraversalApp.getRunningContext().resources.getDrawable(R.drawable.ic_gray_arrow_down))
                    }

                }
                return true
            }
        })

        // Applied on every bind so that a recycled row takes this group's state rather than the
        // state of the group it last showed.
        if(items[position][0].isCollapse){
            expandableLayout.collapse(false)}
        else
            expandableLayout.expand(false)

        val adapter = holder.binding.recyclerView.adapter
        val itemList = (handler as VisaApplyValidator).getPodWithOptionChoice(items[position], onlyEnabled = true)
        // The existing inner adapter is reused when its item count matches the number of enabled pods in the group.
        // Otherwise a new adapter replaces it.
        if (adapter != null && itemList.size == adapter.itemCount) {
            (adapter as DynamicLayoutAdapter<Pods>).setItems(itemList)
        } else {
            val adapter = DynamicLayoutAdapter(itemList, handler, dataBindingComponent, enabled, activity = activity, bindings = editTexts)
            holder.binding.recyclerView.adapter = adapter

        }
        // The nested list does not scroll on its own and moves with the outer list.
        holder.binding.recyclerView.isNestedScrollingEnabled = false
        holder.binding.titleText.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Passes a fresh filtered copy of the group and holder.adapterPosition, read at
                // click time, instead of the position captured at bind time.
                clickedDeleteListener.onItemClick(view,(handler as VisaApplyValidator).getPodWithOptionChoice(items[position], onlyEnabled = true).toMutableList(),holder.adapterPosition)
            }
        })

        // The base class runs after all the row setup above.
        super.onBindViewHolder(holder, position)
    }

    /**
     * Left empty because onBindViewHolder does all the binding.
     */
    override fun bindItem(binding: ExpandableListBinding2, item: MutableList<Pods>) {
    }

    /**
     * Inflating with dataBindingComponent lets the row layout use the same binding adapters as the
     * fragment.
     */
    override fun createBinding(parent: ViewGroup): ExpandableListBinding2 {
        return DataBindingUtil.inflate<ExpandableListBinding2>(LayoutInflater.from(parent.context),
                R.layout.list_input_object_with_title, parent, false, dataBindingComponent)
    }

}
