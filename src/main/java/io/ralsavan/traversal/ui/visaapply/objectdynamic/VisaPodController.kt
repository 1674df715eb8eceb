/*
 * Edits a list of groups, where each entry of fragment.pods.value is a list of Pods. The add
 * button appends a deep copy of the template group from objectModel, updates the adapter and later
 * scrolls to the bottom. Removal and onValueChanged replace pods.value and then, on the main
 * thread, push it into the adapter and toggle the empty text. Submitting flattens every group,
 * runs validate and uses its count to show a message, show a confirm dialog or finish. Finishing
 * posts a change event and pops the navigator. binding and fragment are lateinit and must be set
 * before any click or call.
 */
package io.ralsavan.traversal.ui.visaapply.objectdynamic

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.gson.Gson

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ScrollableListBinding
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.eventbus.VisaApplicationInfoChangedEvent
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.base.validation.FieldValidator
import io.ralsavan.traversal.ui.visaapply.VisaApplyValidator
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

import org.greenrobot.eventbus.EventBus

import org.json.JSONObject

class VisaPodController constructor(nav: FragmentNavigator) : VisaApplyValidator() {

    lateinit var binding: AutoClearedValue<ScrollableListBinding>
    lateinit var fragment: ObjectDynamicLayoutFragment

    init{
        FieldValidator()
        this.navigationController = nav
    }

    override fun onSingleClick(v: View) {
        when (v.id) {
            R.id.btnAdd -> {

                // Works on a copy of the adapter's items and does nothing if the adapter or its
                // items are absent.
                val dups = fragment.adapter?.get()?.items?.toMutableList() ?: return

                val addItem = fragment.pods.objectModel ?: return
                // deep copy of the template pods via JSON
                val content = Gson().toJson(addItem)
                // Parsing into a raw ArrayList yields map elements rather than Pods, so the
                // mapping below rebuilds each element.
                val fromJson  = Gson().fromJson(content, ArrayList::class.java) as ArrayList<*>
                val newGroup = fromJson.mapNotNullTo(ArrayList<Pods>()) {
                    when(it){
                        is Map<*,*>-> {

                            // Each map is serialised again through JSONObject and read back as
                            // Pods, and elements that are neither maps nor Pods are dropped.
                            Gson().fromJson(JSONObject(it.toMap()).toString(), Pods::class.java)
                        }
                        is  Pods-> {
                            it
                        }
                        else-> null
                    }
                }

                dups.add(newGroup)
                fragment.pods.value = dups
                // The new group goes both into pods.value and onto the end of the adapter's own
                // list.
                fragment.adapter?.get()?.items?.add(newGroup)
                // The last index after the append, so with 3 items the insert is reported at 2,
                // and at 0 when there is no adapter.
                val insertedPosition = (fragment.adapter?.get()?.itemCount ?: 1) - 1
                fragment.adapter?.get()?.notifyItemInserted(insertedPosition)

                // dups has just gained a group, so this branch hides the empty text.
                binding.get().emptyText.visibility =
                    if (dups.isEmpty())
                        View.VISIBLE
                    else
                        View.GONE

                // The 200 ms delay lets the inserted row lay out before the view scrolls down.
                Handler(Looper.getMainLooper()).postDelayed(
                    ScrollToBottomRunnable(dups, this),
                    200
                )
            }
        }
    }

    /**
     * The event is posted before the screen is popped.
     */
    fun broadcastChangeAndFinish() {
        EventBus.getDefault().post(VisaApplicationInfoChangedEvent())
        navigationController.popTop()
    }
    fun broadcastChangeAndFinishCopy() {
        EventBus.getDefault().post(VisaApplicationInfoChangedEvent())
        navigationController.popTop()
    }

    fun removePodAt(i: Int) {

        // Replaces pods.value with a shortened copy. i must lie in 0 until size, or removeAt
        // throws.
        val tmpList = (fragment.pods.value as List<ArrayList<Pods>>).toMutableList()
        tmpList.removeAt(i)
        fragment.pods.value = tmpList
        onValueChanged()

    }

    fun submitOrFinish(context: Context) {
        // A disabled fragment skips validation and just finishes.
        if (!fragment.enabled) {
            broadcastChangeAndFinish()
        }
        else
            validateAndSubmit(context)
    }

    fun validateAndSubmit(context: Context) {
        setSubCategory(null)
        val tmpList = (fragment.pods.value as List<ArrayList<Pods>>).toMutableList()

        // With no groups there is nothing to validate.
        if (tmpList.size == 0) {
            broadcastChangeAndFinish()
            return
        }

        // Flattened so that validate sees every pod, for example 6 pods from two groups of 3.
        val flat = mutableListOf<Pods>()
        tmpList.forEach {
            it.forEach {pod->
                flat.add(pod)
            }
        }

        // Taken before validate runs, so it holds the pods that had errors before this pass.
        val nonePassingItems = flat.filter {
            it.error != null
        }


        val problemCount = validate(
            true,
            flat,
            true
        )

        // 1 and 2 ask for missing information, 3 asks the user to confirm before finishing
        when (problemCount) {
            1, 2 -> {

                if (category2 != CategoryList.support_document.name)
                    onValueChanged()
                DialogHelper.displaySimpleMessage(
                    context,
                    TraversalApp.localizedString("enter_missing_info")
                )
            }
            3 -> {
                // The list is refreshed only if some pod carried an error before this pass.
                if (nonePassingItems.isNotEmpty()) {
                    onValueChanged()
                }

                DialogHelper.displayConfirmDialog(
                    context, TraversalApp.localizedString("confirm_info_title"),
                    TraversalApp.localizedString("confirm_information_content"),
                    TraversalApp.localizedString("continue_text"),
                    TraversalApp.localizedString("cancel"),
                    { dialog, which ->
                        broadcastChangeAndFinish()
                    },
                    null
                )
            }
            else ->
            {

                // Any other count, including 0, lands here.
                DialogHelper.displaySimpleMessage(
                    context,
                    TraversalApp.localizedString("correct_info_red")
                )

                if (category2 != CategoryList.support_document.name)
                    onValueChanged()
            }
        }
    }


    override fun onValueChanged(){
        // Posting defers the view work to the main thread, and pods.value is read when the posted
        // block runs, not when this is called.
        val h = Handler(Looper.getMainLooper())
        h.post {
            val items = fragment.pods.value as List<ArrayList<Pods>>

            val view = binding.get().emptyText
            view.visibility = if(items.isNotEmpty()) View.GONE else View.VISIBLE

            fragment.adapter?.get()?.items = items
        }

    }

}
