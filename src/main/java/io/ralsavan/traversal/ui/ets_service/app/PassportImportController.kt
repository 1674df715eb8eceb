/*
 * Runs the passport-import flow of an ETS application screen. It builds the ordered category list
 * and the progress display, writes traveler choices into the order config, and imports saved
 * applications into traveler profiles one at a time. Import work waits in the pendingRequests
 * queue. submitNextRequest either creates a profile or fetches the known traveler for the head
 * request, showAddTraveler sends the head as the import, and showPodsPage drops the finished head
 * and moves on. Most config changes are broadcast by posting the config on the EventBus, and
 * nearly every method reads the order through the fragment cast to ETSAppViewFragment, mostly its
 * first task.
 */
package io.ralsavan.traversal.ui.ets_service.app

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.content.ContextCompat
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.DynamicLayoutConfig
import io.ralsavan.traversal.model.ETSKeys
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Passport
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TravelerProfile
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apirequest.ETSConfig
import io.ralsavan.traversal.model.apirequest.ImportPPToTravelerRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdateETSRequest
import io.ralsavan.traversal.model.apiresponse.AddTravelerProfileResponse
import io.ralsavan.traversal.model.eventbus.MoveToCartInfo
import io.ralsavan.traversal.model.eventbus.UnlockCart
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.navigate.MainNavigateAdapter
import io.ralsavan.traversal.navigate.ProfilePodsBase
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.ProgressBarAnimation
import io.ralsavan.traversal.util.common.SingletonItem
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class PassportImportController(navigationController: FragmentNavigator): ProfilePodsBase(navigationController) {

    /**
     * Queue of import requests in which index 0 is the one being worked on. loadSavedApplications
     * fills it, and submitNextRequest, showAddTraveler and showPodsPage use it head-first.
     */
    private val pendingRequests: MutableList<ImportPPToTravelerRequest> = arrayListOf()

    init {
        // Assigns the navigator to the inherited property that refreshPodList, addToCart and
        // onUpdateResult call.
        this.navigationController = navigationController
    }

    /**
     * Treats the head request as done. If more requests remain, it submits the next one; otherwise
     * it leaves this page and opens the review pods.
     */
    override fun showPodsPage(context: Context) {
        pendingRequests.removeAt(0)
        if (pendingRequests.size > 0) {
            submitNextRequest(context)
            return
        }
        fragment.navigateBack()
        refreshPodList()
    }

    /**
     * Sends an order update carrying the selected traveler token and name. When a config exists it
     * is edited in place; when there is none, a fresh ETSConfig is built whose saveApplication
     * marks the first task as saved.
     */
    override fun navigateNext() {
        if ((fragment as ETSAppViewFragment).orderInfo?.config != null) {
            // A newly selected profile invalidates earlier progress, so every touched flag of
            // every task is cleared and both scan flags are reset, and the sections show as
            // untouched again.
            if (profileSelected) {
                profileSelected = false
                (fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched?.forEach {
                    it.value.entries.forEach { pod ->
                        pod.setValue(false)
                    }
                }
                (fragment as ETSAppViewFragment).orderInfo?.config?.idScanned = false
                (fragment as ETSAppViewFragment).orderInfo?.config?.passportScanned = false
            }

            (fragment as ETSAppViewFragment).orderInfo?.config?.let { config ->
                config.travelerId = token
                config.selectedTravelerName = profileName
                viewModel.setUpdateOrderRequest(
                    RequestWithToken(
                        UpdateETSRequest(
                            config, fragment.applicationId.toInt()
                        )
                    )
                )
            }
        } else {
            if (profileSelected) {
                profileSelected = false
            }
            val saveApplications = hashMapOf<String, Boolean>()
            // The key is the first task's id, or an empty string when there is no task; for
            // example, null tasks give the map {"": true}.
            saveApplications[(fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: ""] = true
            viewModel.setUpdateOrderRequest(
                RequestWithToken(
                    UpdateETSRequest(
                        ETSConfig(travelerId = token, selectedTravelerName = profileName, saveApplication = saveApplications), fragment.applicationId.toInt()
                    )
                )
            )
        }
    }

    /**
     * Fills the first task's pods from the chosen profile, recording each filled pod's category in
     * selectedProfileIds, then saves the task. When passportsValid is false, the save waits until
     * the user confirms the nationality warning dialog.
     */
    override fun refreshPage() {
        // A pod is filled only when it carries a profile and a token is set.
        getPodWithOptionChoice((fragment as ETSAppViewFragment).orderInfo?.tasks?.get(0)?.inputPods, true).forEach {
            if (it.profile != null && token != null) {
                if (it.category != null) {
                    selectedProfileIds.add(it.category!!)
                }
                applyProfileToPod(it)
            }
        }

        if (!passportsValid) {
            DialogHelper.displayConfirmDialog(fragment.context, fragment.localizedString("can_not_parse_passport_info_due_incorrect_nationality")) { _, _ ->
                (fragment as ETSAppViewFragment).orderInfo?.tasks?.get(0)?.let {
                    viewModel.setUpdateTaskRequest(RequestWithToken(it))
                }
            }
        } else {
            (fragment as ETSAppViewFragment).orderInfo?.tasks?.get(0)?.let {
                viewModel.setUpdateTaskRequest(RequestWithToken(it))
            }
        }
    }

    /**
     * Returns the live queue rather than a copy, so callers see and change the same list.
     */
    fun getPendingRequests() = this.pendingRequests

    /**
     * Starts work for the head request without removing it, and does nothing on an empty queue. A
     * blank travelerId means no traveler exists yet, so a profile is created from the first task's
     * phone and name pods; otherwise the existing traveler is requested by its id.
     */
    fun submitNextRequest(context: Context) {
        if (pendingRequests.size > 0) {
            pendingRequests[0].let {
                if (it.travelerId.isBlank()) {
                    (fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.let { task ->
                        val pNumber = task.inputPods?.firstOrNull { pods -> pods.id == SpecialIDPods.phoneETS}?.value as String?
                        val pTravelerName = task.inputPods?.firstOrNull { pods -> pods.id == 101300001}?.value as String?
                        val pTravelerSurname = task.inputPods?.firstOrNull { pods -> pods.id == 101300002}?.value as String?
                        profileViewModel.setAddTravelerProfileRequest(
                            RequestWithToken(context,
                            TravelerProfile(givenName = pTravelerName, surname = pTravelerSurname, phone = pNumber)
                            )
                        )
                    }
                } else
                    profileViewModel.setTravelerRequest(RequestWithToken(context, it.travelerId))
            }
        }
    }

    /**
     * Resets skipValidation and opens the review screen with the input pods of every task,
     * flattened in task order, leaving out the worker category. Nothing is shown when orderInfo is
     * null.
     */
    fun refreshPodList() {
        skipValidation = false
        val inputPods = arrayListOf<Pods>()
        (fragment as ETSAppViewFragment).orderInfo?.tasks?.forEach { itTask ->
            itTask.inputPods?.let { inputPods.addAll(it.filter { pod -> pod.category != "worker" }) }
        }
        (fragment as ETSAppViewFragment).orderInfo?.let {
            navigationController.showReviewPods(fragment.applicationId, it, inputPods, (fragment as ETSAppViewFragment).orderInfo?.service?.serviceType ?: "")
        }
    }

    /**
     * Rebuilds the queue from saveApplication with one request per entry set to true. Every
     * request carries the same config travelerId (empty when absent) and this application's id, so
     * the map decides only how many are queued; for example, {t1: true, t2: false} queues one.
     * When nothing is queued, it goes straight to the review pods.
     */
    override fun loadSavedApplications(context: Context) {
        pendingRequests.clear()
        val saveApplication = (fragment as ETSAppViewFragment).orderInfo?.config?.saveApplication ?: hashMapOf()
        saveApplication.forEach {
            if (it.value)
                pendingRequests.add(ImportPPToTravelerRequest((fragment as ETSAppViewFragment).orderInfo?.config?.travelerId ?: "", listOf(fragment.applicationId)))
        }
        if (pendingRequests.size == 0)
            refreshPodList()
        else
            submitNextRequest(context)

    }

    /**
     * Handles three cases. An item already in the cart is unlocked and the main container is
     * shown. A passport service skips validation and runs the saved-application import. Any other
     * service goes straight to the review pods.
     */
    override fun addToCart(context: Context) {
        if (fragment.itemIdInCart.isNotEmpty()) {
            EventBus.getDefault().post(MoveToCartInfo())
            EventBus.getDefault().post(UnlockCart(SingletonItem.cartInfo?.cartId.toString(), fragment.itemIdInCart))
            navigationController.showMainContainer()
        } else if ((fragment as ETSAppViewFragment).orderInfo?.service?.serviceType == ExtraServiceType.PASSPORT) {
            skipValidation = true
            loadSavedApplications(context)
        } else
            refreshPodList()
    }

    /**
     * Recomputes the section list and progress. Each category from getListCategoryByOrder gets a
     * status, status 3 counts as complete, and the progress bar, counter text, adapter and edit
     * button are all updated from those statuses.
     */
    override fun submitApplication() {
        fragment.typeList = arrayListOf()
        getListCategoryByOrder().forEach {
            // The -1 status is replaced below once every category has been scored.
            fragment.typeList.add(Pair(it, -1))
        }
        val itemPodStatus = arrayListOf<Int>()

        // The first time a config exists without touched flags, every category starts untouched
        // for the first task, and the config is broadcast.
        if ((fragment as ETSAppViewFragment).orderInfo?.config != null && (fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched == null) {
            (fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched = hashMapOf()
            val podTouched = hashMapOf<String, Boolean>()

            fragment.typeList.forEach {
                podTouched[it.first] = false
            }

            (fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched!![(fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: ""] = podTouched

            EventBus.getDefault().post((fragment as ETSAppViewFragment).orderInfo?.config)

        }

        fragment.typeList.forEach { pair ->
            category2 = pair.first
            val pPods = getPodWithOptionChoice((fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.inputPods, false, category2 != CategoryList.passport.name)
            val touchedMap = (fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched?.get((fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: "")
            // A category absent from the touched map, or a missing map, is treated as untouched; a
            // null stored value becomes true in the next line.
            val isTouched = if (touchedMap != null && touchedMap.containsKey(category2)) touchedMap[category2!!] else false
            itemPodStatus.add(getPodStatus(isTouched ?: true, pPods))
        }

        // For example, statuses [3, 1, 3] give completed 2, totalFields 3 and an animation target
        // of about 66.7 percent.
        var completed = 0
        val totalFields = itemPodStatus.size
        itemPodStatus.forEachIndexed { index, pair ->
            if (pair == 3)
                completed++

            fragment.typeList[index] = fragment.typeList[index].copy(second = pair)
        }
        val anim = ProgressBarAnimation(fragment.binding.get().progressList.progressBar, fragment.binding.get().progressList.progressBar.progress.toFloat(), (completed.toFloat()/totalFields.toFloat())*100)
        anim.duration = 500
        fragment.binding.get().progressList.progressBar.startAnimation(anim)

        fragment.binding.get().progressList.progressBar.progress = completed
        // The title turns blue as soon as one section is complete.
        fragment.binding.get().progressList.firstText.setTextColor(ContextCompat.getColor(fragment.requireContext(), if (completed > 0) R.color.new_blue_color else R.color.review_pod_title_color))

        val displayProgress = "$completed/$totalFields"
        fragment.binding.get().progressList.firstText.text = fragment.localizedString("section_complete", displayProgress)

        (fragment.adapter.get() as MainNavigateAdapter).setItems(fragment.typeList)

        binding.get().editButton.apply {
            // The button is enabled only when every section has status 3; an empty list also
            // enables it, because all() is true on an empty list.
            isEnabled = fragment.typeList.all { it.second == 3 }
        }
    }

    /**
     * Only relabels the edit button: check-out when the item is already in the cart, otherwise
     * review order details.
     */
    override fun validateApplication(context: Context) {
        binding.get().editButton.apply {
            text = if (fragment.itemIdInCart.isNotEmpty()) TraversalApp.localizedString("check_out") else  TraversalApp.localizedString(
                "review_order_details"
            )
        }
    }

    /**
     * Gives the cart id as text, or null when there is no cart.
     */
    override val pendingProfileId: String?
        get() = (fragment as ETSAppViewFragment).orderInfo?.cart?.id?.toString()

    /**
     * Builds the unique category names of the first task's shown pods, sorted by their order
     * value. A pod counts when its showUI is not in the hidden list and its format is not warning;
     * the pod and the option pods selected by its value both add (order, category) pairs. After
     * sorting, the first occurrence of each category is kept, so (2, photo), (1, passport), (3,
     * photo) yields [passport, photo].
     */
    override fun getListCategoryByOrder(withSubCategory: Boolean): List<String> {
        val metaList = arrayListOf<android.util.Pair<Int, String>>()
        var orderPod = (fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.inputPods

        if ((fragment as ETSAppViewFragment).orderInfo?.service?.serviceType == ExtraServiceType.FASTLANE) {
            // Fastlane orders drop pods whose id is 100401000 or higher; a null id counts as 0 and
            // is kept.
            orderPod = orderPod?.let { pods -> pods.filter { (it.id ?: 0) < 100401000 } }
        }

        orderPod?.forEach { pods ->
            if (pods.showUI == null || (pods.showUI !=null && !DynamicLayoutConfig.noShowUIList.contains(pods.showUI!!))) {
                if (pods.format != TypeFrontEnd.warning.name) {
                    pods.category?.let { podType ->
                        pods.order?.let { val_order ->
                            metaList.add(android.util.Pair(val_order.toInt(), podType))
                        }
                    }
                    // optionChoice is looked up by the pod's current value, so only the chosen
                    // option's sub-pods add categories.
                    pods.optionChoice?.get(pods.value)?.let { listOpt ->
                        listOpt.forEach { op_pod ->
                            op_pod.category?.let { podType ->
                                op_pod.order?.let { val_order ->
                                    metaList.add(android.util.Pair(val_order.toInt(), podType))
                                }
                            }
                        }
                    }
                }
            }
        }

        if (metaList.size > 1) {
            // The sort is stable, so pods with equal order keep their list sequence, and that
            // sequence decides which duplicate survives below.
            metaList.sortWith(PairFirstComparator())
        }

        val finalList = arrayListOf<String>()
        metaList.forEach {
            if (!finalList.contains(it.second))
                finalList.add(it.second)
        }
        return finalList.toList()
    }

    /**
     * Picks the passport whose nationality matches the first task's nationality pod, preferring a
     * primary one. If no primary passport matches, the first matching one is used, and the result
     * is null when none match.
     */
    override val defaultPassport: Passport? get() {
        return passports?.firstOrNull {
            it.primary && (fragment as ETSAppViewFragment).orderInfo?.tasks?.get(0)?.inputPods?.firstOrNull { pod -> pod.id == ETSKeys.PASSPORT_NATIONALITY }?.value == it.nationality
        } ?: passports?.firstOrNull {
            (fragment as ETSAppViewFragment).orderInfo?.tasks?.get(0)?.inputPods?.firstOrNull { pod -> pod.id == ETSKeys.PASSPORT_NATIONALITY }?.value == it.nationality
        }
    }

    /**
     * After a profile is created for the head request, its new id becomes that request's
     * travelerId. The config takes this id and the profile's name only when it has no traveler
     * yet, and the config is then broadcast. With an empty queue, this just navigates back.
     */
    override fun onProfileAdded(context: Context, response: AddTravelerProfileResponse?) {
        if (pendingRequests.size > 0) {
            response?.profile?.let { newProfile ->
                pendingRequests.getOrNull(0)?.let {
                    newProfile.id?.let {pId -> it.travelerId = pId }
                    if ((fragment as ETSAppViewFragment).orderInfo?.config?.travelerId.isNullOrBlank()) {
                        (fragment as ETSAppViewFragment).orderInfo?.config?.travelerId = it.travelerId
                        (fragment as ETSAppViewFragment).orderInfo?.config?.selectedTravelerName = newProfile.fullNameOnly
                    }
                }
                EventBus.getDefault().post((fragment as ETSAppViewFragment).orderInfo?.config)
            }
        } else
            fragment.navigateBack()
    }

    /**
     * If the failed response still carries a profile whose phone differs from the first task's
     * phone pod, the phone is copied onto it and an update is sent instead, returning early. In
     * every other case, including a missing profile, the import for the head request is sent.
     */
    override fun onProfileAddFailed(context: Context, response: AddTravelerProfileResponse?) {
        if (pendingRequests.size > 0) {
            response?.profile?.let { aProfile ->
                pendingRequests[0].let {
                    (fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.let { task ->
                        val pNumber = task.inputPods?.firstOrNull { pods -> pods.id == SpecialIDPods.phoneETS}?.value as String?
                        if (aProfile.phone != pNumber) {
                            aProfile.phone = pNumber
                            profileViewModel.setUpdateTravelerProfileRequest(RequestWithToken(context, aProfile))
                            return
                        }
                    }
                }
            }
            showAddTraveler(context)
        }
    }

    /**
     * API for adding passports scanned
     */
    override fun showAddTraveler(context: Context) {
        // Sends the head request as the import without shortening the queue; an empty queue
        // navigates back.
        if (pendingRequests.size > 0) {
            pendingRequests.getOrNull(0)?.let {
                profileViewModel.setImportPPToTravelerRequest(RequestWithToken(context, it))
            }
        } else
            fragment.navigateBack()
    }

    /**
     * Returns true only when every task's validation status is 3. With no tasks or no orderInfo,
     * the list is empty and the result is true.
     */
    override val isValidInput: Boolean get() {
        val pValidations = arrayListOf<Int>()
        (fragment as ETSAppViewFragment).orderInfo?.tasks?.forEach { itTask ->
            pValidations.add(getValidationStatus(itTask.inputPods))
        }
        return pValidations.all { status -> status == 3 }
    }

    /**
     * type.first is the section category and type.second its status. The section is marked
     * touched, and the config is broadcast only on that first change. A non-zero status then opens
     * the editor for that category, and the passport and personal editors also receive the config.
     */
    override fun onUpdateResult(type: Pair<String, Int>) {
        if ((fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched!![(fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: ""]?.get(type.first) != true) {
            (fragment as ETSAppViewFragment).orderInfo?.config?.categoryTouched!![(fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: ""]?.set(type.first, true)
            EventBus.getDefault().post((fragment as ETSAppViewFragment).orderInfo?.config)
        }
        if (type.second != 0) {
            (fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.let { task ->
                when (type.first) {
                    CategoryList.passport.name -> navigationController.showPassportPod(fragment.isEditable(), task, type.first, serviceType = (fragment as ETSAppViewFragment).orderInfo?.service?.serviceType ?: ""
                        , travelerId = (fragment as ETSAppViewFragment).orderInfo?.config?.travelerId,
                        config = (fragment as ETSAppViewFragment).orderInfo?.config)
                    CategoryList.photo.name -> navigationController.showPhotoPod(fragment.isEditable(), task)
                    CategoryList.personal.name -> navigationController.showPersonalPod(fragment.isEditable(), task, type.first, serviceType = (fragment as ETSAppViewFragment).orderInfo?.service?.serviceType ?: "", travelerId = (fragment as ETSAppViewFragment).orderInfo?.config?.travelerId,
                        config = (fragment as ETSAppViewFragment).orderInfo?.config)
                    else -> navigationController.showGenericPod(fragment.isEditable(), task, type.first, serviceType = (fragment as ETSAppViewFragment).orderInfo?.service?.serviceType ?: "", travelerId = (fragment as ETSAppViewFragment).orderInfo?.config?.travelerId)
                }
            }
        }
    }

    /**
     * Toggles the first task's saved flag in the config, creating the map when it is absent. An
     * absent flag counts as false, so the first call sets it to true, and the config is broadcast
     * afterwards.
     */
    override fun saveApplication(context: Context) {
        if ((fragment as ETSAppViewFragment).orderInfo?.config?.saveApplication == null)
            (fragment as ETSAppViewFragment).orderInfo?.config?.saveApplication = hashMapOf()
        (fragment as ETSAppViewFragment).orderInfo?.config?.let { etsConfig ->
            etsConfig.saveApplication?.let {
                it[(fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: ""] = !(etsConfig.saveApplication?.get(
                        (fragment as ETSAppViewFragment).orderInfo?.tasks?.getOrNull(0)?.id ?: ""
                    ) ?: false)
            }
        }
        EventBus.getDefault().post((fragment as ETSAppViewFragment).orderInfo?.config)
    }
}
