/*
 * Drives an extra-service order once its details are known: it maps step positions to icons, fills
 * the input pods of fast-lane tasks from the search request held by photoFragment, and shows the
 * agreement dialog that starts an order. processTasks reads orderInfo and photoFragment, rebuilds
 * selectedTasks, and then either hands the first selected task to viewModel as an update request
 * or opens the order screen. showAgreementDialog sends a create-order request through viewModel
 * when the user agrees. photoFragment must be assigned before either method runs, since it is
 * lateinit.
 */
package io.ralsavan.traversal.ui.ets_service.adapters

import android.content.Context
import android.content.DialogInterface
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ETSKeys
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.apirequest.CreateETSOrderRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.ui.ets_service.ExtraServiceViewModel
import io.ralsavan.traversal.util.DialogHelper
import java.util.Locale

class ServiceOrderController(private val navigationController: FragmentNavigator) : ClickGuard() {

    /**
     * Source of the search request (date and airport) and of the chosen service; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var photoFragment: ExtraServiceCardFragment

    var viewModel: ExtraServiceViewModel? = null

    var orderInfo: ETSOrderInfo? = null

    /**
     * Rebuilt on every processTasks call; holds only tasks of a FASTLANE order, in the same order
     * as orderInfo.tasks.
     */
    val selectedTasks = mutableListOf<ETSTaskInfo>()

    /**
     * Maps step positions 1 to 4 to small icons; any other position returns 0, the value Android
     * uses for no resource, so position 5 gives 0.
     */
    fun getStepIcon(position: Int): Int {
        return when (position) {
            1 -> {
                R.drawable.ic_passport_mini
            }
            2 -> {
                R.drawable.ic_calendar_mini
            }
            3 -> {
                R.drawable.ic_text_mini
            }
            4 -> {
                R.drawable.ic_gender_mini
            }
            else -> {
                0
            }
        }
    }

    /**
     * Returns the same drawable whatever name is passed.
     */
    fun getPhotoIcon(name: String): Int {
        return R.drawable.ic_personal_photo
    }


    fun processTasks(context: Context) {
        // Cleared first so that repeated calls do not keep tasks from earlier runs.
        selectedTasks.clear()
        orderInfo?.tasks?.forEach { task ->
            val taskType = task.type
            val type = orderInfo?.service?.serviceType
            if (type == ExtraServiceType.FASTLANE) {
                // A pod applies to this task when it names no task or names this task's type;
                // other pods are left untouched.
                task.inputPods?.forEach { pods ->
                    if (pods.task == null || pods.task == taskType) {
                        when (pods.id) {
                            ETSKeys.ENTER_TIMESTAMP, ETSKeys.EXIT_TIMESTAMP -> {
                                val empty = photoFragment.findServiceRequest?.findQuery(
                                    "service_date").isNullOrBlank()
                                // Timestamps are filled only when the request has a non-blank
                                // service_date. With exactly two tasks, only ENTER_TIMESTAMP gets
                                // the date and the exit timestamp keeps its value; with one or
                                // three tasks, both timestamps receive it.
                                if (!empty) {
                                    val tasksSize = orderInfo?.tasks?.size ?: 0
                                    if (tasksSize == 2) {
                                        if (pods.id == ETSKeys.ENTER_TIMESTAMP) {
                                            pods.value = photoFragment.findServiceRequest?.findQuery(
                                                "service_date")
                                        }
                                    } else {
                                        pods.value = photoFragment.findServiceRequest?.findQuery("service_date")
                                    }
                                }
                            }
                            ETSKeys.ENTER_AIRPORT -> {
                                pods.value =
                                    photoFragment.findServiceRequest?.ariportModel?.toSort()
                                // The timezone goes into the first ENTER_TIMEZONE pod of the same
                                // task, if there is one; without one, only the airport is set.
                                task.inputPods?.firstOrNull { pdt ->
                                    pdt.id == ETSKeys.ENTER_TIMEZONE
                                }?.value = photoFragment.findServiceRequest?.ariportModel?.timezone
                            }
                            ETSKeys.EXIT_AIRPORT -> {
                                pods.value =
                                    photoFragment.findServiceRequest?.ariportModel?.toSort()
                                task.inputPods?.firstOrNull { pdt ->
                                    pdt.id == ETSKeys.EXIT_TIMEZONE
                                }?.value = photoFragment.findServiceRequest?.ariportModel?.timezone
                            }
                            ETSKeys.NUM_OF_TRAVELER -> {
                                // The traveler count is forced to 1 for every applicable fast-lane
                                // pod.
                                pods.value = 1
                            }
                        }
                    }
                }
                selectedTasks.add(task)
            }
        }
        // Only the first selected task is sent as an update. With none selected, the order view is
        // opened instead, and nothing happens if the order has no id.
        if (selectedTasks.size > 0) {
            viewModel?.setUpdateTaskRequest(RequestWithToken(context, selectedTasks[0]))
        } else {
            orderInfo?.id?.let { orderId ->
                navigationController.showOrderView(orderId, clearBackStack = false)
            }
        }
    }

    fun showAgreementDialog(context: Context) {
        val message: String
        val ok: String
        val cancel: String
        val listener: DialogInterface.OnClickListener
        // Passport services build a message key from the lowercased country, so country "US" gives
        // agree_to_start_application_app_us; every other service uses the generic key. Both
        // branches send the same create-order request on agreement.
        if (photoFragment.getExtraService()?.serviceType == ExtraServiceType.PASSPORT) {
            message = TraversalApp.localizedString("agree_to_start_application_app_"
                    + photoFragment.getExtraService()?.country?.lowercase(Locale.getDefault()))
            ok = TraversalApp.localizedString("agree")
            cancel = TraversalApp.localizedString("back")
            listener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    viewModel?.setCreateOrderRequest(RequestWithToken(context,
                        CreateETSOrderRequest(photoFragment.getExtraService()?.id)))
                }
            }
        } else {
            message = TraversalApp.localizedString("agree_to_start_application_app")
            ok = TraversalApp.localizedString("agree")
            cancel = TraversalApp.localizedString("back")
            listener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    viewModel?.setCreateOrderRequest(RequestWithToken(context,
                        CreateETSOrderRequest(photoFragment.getExtraService()?.id)))
                }
            }
        }
        // No listener is passed for the negative button.
        DialogHelper.displayConfirmDialog(context, message, ok, cancel, listener, null)
    }
}
