/*
 * Validates and edits the pods of a task on top of PodFieldHandler. getPodWithOptionChoice picks
 * and orders the pods to work on. validatePod checks one pod and writes its error text, and
 * validate folds the per-pod codes into one status. Range limits for dates and list sizes come
 * from other pods through resolveRangeLimit and findPodValue, which search the list
 * getPodWithOptionChoice returns. uploadFiles and handleListInputAlphabet change a pod's value
 * from user input and then call onUpdated; values, errors and defaults are all written straight
 * onto the Pods objects passed in.
 */
package io.ralsavan.traversal.ui.ets_service

import android.view.View
import androidx.databinding.ViewDataBinding
import com.google.gson.Gson
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.camera.PodFieldHandler
import io.ralsavan.traversal.databinding.ItemEditBinding
import io.ralsavan.traversal.databinding.PodsPhotoBinding
import io.ralsavan.traversal.model.DynamicLayoutConfig
import io.ralsavan.traversal.model.ETSTaskInfo
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.RangeModel
import io.ralsavan.traversal.model.SpecialCase
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.apiresponse.ListPresignedResponse
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.TextInputHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import java.util.Calendar
import java.util.regex.Pattern

open class ExtraServiceFragment: PodFieldHandler() {
    lateinit var viewModel: ExtraServiceViewModel
    /**
     * uploadFiles does nothing while this is null.
     */
    var taskInfo: ETSTaskInfo? = null
    var serviceId: String? = null

    /**
     * Turns a range bound into a number. A String field is a pod id looked up in the full pod
     * list; any other field is converted into a Pods and its id is looked up in podList. When
     * nothing is found and that id is 901007, the current date from findPodValue is used instead.
     * The found text is cast to String and parsed with toInt, so a pod value of 2.0, which arrives
     * as "2", gives 2. A null rangeModel or an unfound value gives null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveRangeLimit(
        rangeModel: RangeModel?,
        podList: List<Pods>?
    ): Int? {
        if (rangeModel == null) return null

        var idField: Pods? = null
        val value = (if (rangeModel.field is String) {
            findPodValue(
                rangeModel.field,
                podList = null
            )
        } else {
            // The Gson round trip turns whatever object the field holds into a Pods so its id can
            // be read.
            idField = Gson().fromJson(Gson().toJson(rangeModel.field), Pods::class.java)
            findPodValue(
                idField.id,
                podList = podList
            )
        }) as String?

        return (value ?: if(idField?.id ?: -1 == 901007) findPodValue(SpecialCase.current_date.name, null) as String? else null)?.toInt()
    }

    /**
     * Looks a pod up by id in getPodWithOptionChoice's list, built with noOptionChoice and
     * checkFormat set, so category filtering is skipped and pods without a format are kept; a null
     * podList means getPodList(). Numbers come back as whole-number text: 3.0 and 3.9 both give
     * "3" because toInt truncates, and 3 gives "3". Other values are returned unchanged, and an
     * unknown id gives null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findPodValue(value: Any?, podList: List<Pods>? = null): Any? {
        if (value is String && value == SpecialCase.current_date.name) {
            return DateTimeHelper.getCurrentDateTimeWithoutTime()
        }

        val result = getPodWithOptionChoice(podList, true, false, false, true).find { it.id == value }

        return when (val finalResult = result?.value) {
            is Double -> finalResult.toInt().toString()
            is Int -> finalResult.toString()
            else -> finalResult
        }
    }

    /**
     * Opens the photo input for this pod, passing its current image list and their MD5 from
     * CommonHelper. The binding must be a PodsPhotoBinding, and its isSelected flag is inverted
     * into isTurnBack.
     */
    override fun uploadFiles(pods: Pods, binding: ViewDataBinding) {
        taskInfo?.let { taskInfo ->
            navigationController.showPodsPhotoInputWithTask(
                taskInfo = taskInfo,
                pod = pods,
                preMD5 = CommonHelper.getMd5FromS3Images(pods.value as ArrayList<String>?),
                isCheckMD5 = false,
                cancelText = StringHelper.getStringResourceByName(pods.name),
                header = "",
                title = "",
                note= TraversalApp.localizedString("confirm_information_content"),
                imagePathsLocal = pods.name,
                imagesLocal = pods.value as ArrayList<String>?,
                isTurnBack = !(binding as PodsPhotoBinding).isSelected,
                callback = object : ResultCallback<ListPresignedResponse> {
                    override fun onResult(result: ListPresignedResponse?) {
                        // The downloadUrl of each returned item replaces the pod's value, and
                        // items without a URL are dropped. For example, two items where one lacks
                        // a URL leave a one-element list and a valueDisplay of the form "[url]".
                        // Both the server and the local error are cleared.
                        result?.let { response ->
                            val uploadedFiles = ArrayList<String>()
                            response.list.forEach { item ->
                                item.downloadUrl?.let { uploadedFiles.add(it) }
                            }
                            pods.value = uploadedFiles
                            pods.valueDisplay = uploadedFiles.toString()
                            pods.serverErrorCode = null
                            pods.error = null
                        }

                        // These run for a null result too, in which case the value is left
                        // unchanged.
                        onValueChanged()
                        onUpdated()
                    }
                }
            )
        }
    }

    /**
     * True when the pod has a pattern, a lower or upper range bound, or holds a MailingAddress.
     * validatePod runs its pattern and range checks only for these pods and uses per-id and
     * per-format rules for the rest.
     */
    fun needsValidation(pods: Pods) =
        (!pods.pattern.isNullOrBlank() ||
                pods.rangeFrom != null ||
                pods.rangeTo != null ||
                pods.value is MailingAddress)

    /**
     * Worker-category pods are removed before getPodWithOptionChoice expands the rest with
     * noOptionChoice set. The whole podList, workers included, is still passed on, so date range
     * bounds can be read from any pod.
     */
    fun validateNonWorker(podList: List<Pods>?): Int {
        return validate(
            true,
            getPodWithOptionChoice(podList?.filter { it.category != "worker" }, true),
            podList = podList
        )
    }

    /**
     * A section's status for the order's section list: 1 (not started) until it is touched, then
     * what validate gives for its pods (3 complete, 2 in progress, 4 or 5 with errors).
     */
    fun getPodStatus(isTouched: Boolean, pods: List<Pods>): Int =
        if (isTouched) validate(true, pods) else 1

    /**
     * A task's status over its pods, workers left out: 3 when all are valid.
     */
    fun getValidationStatus(pods: List<Pods>?): Int = validateNonWorker(pods)

    /**
     * With validation disabled the answer is always 1. Otherwise each pod is checked by
     * validatePod, which may write its error text, and setFirstError is passed to every pod alike.
     * The codes are folded by priority: 5 beats 4, 4 beats 1, and a 1 among passes becomes 2. For
     * example [3, 1, 3] gives 2, [3, 4, 1] gives 4, and an empty list gives 3.
     */
    fun validate(
        enableValidate: Boolean,
        pods: List<Pods>,
        setFirstError: Boolean = false,
        podList: List<Pods>? = null
    ): Int {
        if (enableValidate) {
            val results = mutableListOf<Int>()
            pods.forEach {
                val result = validatePod(it, setFirstError, podList)
                results.add(result)
                timber.log.Timber.d("${it.name} - $result")
            }

            // validatePod gives 3 for a passed pod, 4 for a failed pattern or range check, 1 for an empty or malformed value
            if (results.isEmpty() || results.all { it == 3 }) return 3
            if (results.any { it == 5 }) return 5
            if (results.any { it == 4 }) return 4
            if (results.any { it == 1 }) return 2
            return 1
        }

        return 1
    }

    /**
     * Text for a bound in an error message. A bound that is the current_date marker with no unit
     * reads as the localized "today"; any other bound is the calendar's instant formatted with
     * DATE_FORMAT_5 in GMT.
     */
    private fun formatRangeDate(
        range: RangeModel?,
        calendar: Calendar
    ): String {
        val dateFormat = DateTimeHelper.DATE_FORMAT_5
        return if(range?.field is String && range.field == SpecialCase.current_date.name && range.unit == null) TraversalApp.localizedString("today") else DateTimeHelper.milliSecondsToDate(calendar.timeInMillis, dateFormat, "GMT")
    }

    /**
     * Returns 3 when the pod passes, 4 when a pattern, range or error check fails, and 1 when the
     * value is empty or fails a per-format rule. Error text is written onto the pod along the way.
     * In the pattern and range checks, a pod that passes gets its serverErrorCode as error, so a
     * pending server error still makes it count as 4.
     */
    fun validatePod(pods: Pods, setFirstError: Boolean, podList: List<Pods>?): Int {
        // An optional pod that is null, an empty string or an empty list passes at once, and its
        // error is left as it was. A blank but non-empty string such as " " goes on to the checks
        // below.
        if(pods.optional == true && (pods.value == null
                    || pods.value is String && (pods.value as String).isEmpty()
                    || pods.value is ArrayList<*> && (pods.value as ArrayList<*>).isEmpty())) {
            return 3
        }

        // With setFirstError, a US height of zero feet and zero inches counts as missing and gets
        // the required message. Without setFirstError, the same value still gives 1 further down
        // when no pattern or range applies, but no message is written.
        if (pods.format == TypeFrontEnd.input_height_usa.name && setFirstError) {
            if(pods.value == "0"+Constants.FEET_IN_WORD+"0"+Constants.INCH_IN_WORD && setFirstError) {
                pods.error = TraversalApp.localizedString("value_is_required")
                return 1
            }
        }

        // Null, blank strings and empty lists skip to the required-value handling at the end. Any
        // other value is checked against its pattern and ranges when needsValidation holds, or
        // against per-id and per-format rules otherwise.
        if (pods.value == null
            || (pods.value is String && (pods.value as String).isBlank())
            || (pods.value is ArrayList<*> && (pods.value as ArrayList<*>).isEmpty())
        ) {
        } else if (pods.value != null) {
            if (needsValidation(pods)) {
                var valid = false
                val podLabel = StringHelper.getStringResourceByName(pods.name)
                if (pods.value is String) {
                    when {
                        // A string with range bounds and no pattern is treated as a date. When a
                        // pattern exists, the pattern branch below is taken instead and the ranges
                        // are not checked for strings.
                        pods.pattern.isNullOrBlank() && (pods.rangeFrom != null || pods.rangeTo != null) -> {
                            /**Special case for input range date**/
                            val valueToCheck = DateTimeHelper.convertUtcToLocalTime(pods.value as String)
                            val fromDate = if (pods.rangeFrom != null) {
                                getCalendarFromRangeModel(
                                    rangeModel = pods.rangeFrom,
                                    list = podList
                                )
                            } else null

                            val toDate = if (pods.rangeTo != null) {
                                getCalendarFromRangeModel(pods.rangeTo, podList)
                            } else null

                            val greaterFrom = fromDate == null || fromDate <= valueToCheck!!
                            val smallerTo = toDate == null || toDate >= valueToCheck!!
                            valid = greaterFrom && smallerTo

                            if(valid){
                                pods.error = pods.serverErrorCode
                            }
                            else {
                                // The message names whichever bounds exist: both give the
                                // from_to_date text, only a lower bound the equal_later_date text,
                                // only an upper bound the prior_date text.
                                pods.error = if (fromDate != null && toDate != null) {
                                    val schedulingDateMinimum = formatRangeDate(pods.rangeFrom, fromDate)
                                    val schedulingDateMaximum = formatRangeDate(pods.rangeTo, toDate)
                                    "$podLabel ${TraversalApp.localizedString("from_to_date", schedulingDateMinimum, schedulingDateMaximum)}"
                                } else if (fromDate != null && toDate == null) {
                                    val schedulingDateMinimum = formatRangeDate(pods.rangeFrom, fromDate)
                                    "$podLabel ${TraversalApp.localizedString("equal_later_date", schedulingDateMinimum)}"
                                } else if (fromDate == null && toDate != null) {
                                    val schedulingDateMaximum = formatRangeDate(pods.rangeTo, toDate)
                                    "$podLabel ${TraversalApp.localizedString("prior_date", schedulingDateMaximum)}"
                                }
                                else null
                            }

                        }

                        !pods.pattern.isNullOrBlank() -> {
                            // matches() needs the whole value to fit the pattern, not just a part
                            // of it.
                            valid = Pattern.compile(
                                pods.pattern!!,
                                Pattern.MULTILINE
                            ).matcher(pods.value as String).matches()
                            // A phone number without a leading "+" gets the country-code message
                            // even when the pattern matched, and because error is then set the pod
                            // returns 4.
                            if (pods.format == TypeFrontEnd.input_phone.name
                                && pods.value as String? != null
                                && !(pods.value as String).startsWith("+")
                            ) {
                                pods.error = TraversalApp.localizedString("select_country_code")
                            } else {
                                pods.error = if (valid) {
                                    pods.serverErrorCode
                                } else TraversalApp.localizedString("incorrect_format")
                            }
                        }
                    }
                } else {
                    // A non-string value on an array-type pod passes without any check and keeps
                    // its current error.
                    if(pods.type == SpecialCase.array.name) return 3
                    else {
                        if (pods.value is ArrayList<*>) {
                            // With a list value and no pattern, only the count checks below
                            // apply.
                            if (pods.pattern.isNullOrBlank()) {
                                valid = true
                            }
                            else {
                                // The list passes only if every element matches the whole pattern.
                                valid =
                                    Pattern.compile(pods.pattern!!, Pattern.MULTILINE).let { pattern ->
                                        (pods.value as ArrayList<*>).isNotEmpty() && (pods.value as ArrayList<*>).all { pattern.matcher(it as String).matches() }
                                    }

                                pods.error = if(valid) pods.serverErrorCode else TraversalApp.localizedString("incorrect_format")
                            }

                             // Count bounds run only while the list is still valid, and they
                             // resolve through the whole pod list. A missing lower limit counts as
                             // 0. For example, a lower bound resolving to 2 with one entry fails
                             // with the need_input_enough_traveler text carrying "2".
                             if(pods.rangeFrom != null && valid) {
                                 val minimumReq = resolveRangeLimit(pods.rangeFrom, getPodList())
                                 valid = (pods.value as ArrayList<*>).size >= (minimumReq ?: 0)
                                 pods.error = if(valid) pods.serverErrorCode else TraversalApp.localizedString("need_input_enough_traveler", minimumReq.toString())
                            }

                             // A missing upper limit also counts as 0, so any non-empty list then
                             // fails. With a limit of 3, four entries fail with the
                             // multiple_name_error_msg text carrying "3".
                             if(pods.rangeTo != null && valid) {
                                 val maximumReq = resolveRangeLimit(pods.rangeTo, getPodList())
                                 valid = (pods.value as ArrayList<*>).size <= (maximumReq ?: 0)
                                 pods.error = if(valid) pods.serverErrorCode else TraversalApp.localizedString("multiple_name_error_msg", maximumReq.toString())
                            }
                        } else if (pods.value is MailingAddress) {
                            // An address has no pattern or count to check.
                            valid = true
                        }
                    }
                }

                // A value that is none of String, list or MailingAddress leaves valid false and
                // returns 4.
                return if (!valid || pods.error != null) 4 else 3
            } else {
                // Flight pods are read as code, hyphen, rest. "AB12-" matches but has nothing
                // after the hyphen, so it fails with 1. "AB12-CD" passes, and text that does not
                // match the pattern at all is still accepted with 3.
                if(pods.id != null && (pods.id == SpecialIDPods.exitFlightETS || pods.id == SpecialIDPods.enterFlightETS)) {
                    val pattern = Pattern.compile("^[A-Z0-9]+-[A-Z\\s0-9]*$", Pattern.MULTILINE)
                    if (pattern.matcher(pods.value as String).matches()) {
                        if ((pods.value as String).substring((pods.value as String).indexOf("-") + 1, (pods.value as String).length).isBlank()) {
                            pods.error = TraversalApp.localizedString("incorrect_format")
                            return 1
                        }
                        return 3
                    }
                    return 3
                 } else if (pods.format == TypeFrontEnd.input_usa_ssn.name) { /**Special case for input usa ssn**/
                    if((pods.value as String).length < 11) {
                        pods.error = TraversalApp.localizedString("incorrect_format")
                        return 1
                    }
                } else if (pods.format == TypeFrontEnd.input_height_usa.name) {
                    if(pods.value == "0"+Constants.FEET_IN_WORD+"0"+Constants.INCH_IN_WORD) {
                        return 1
                    }  else return 3
                }
                // Pods with no special rule, and SSNs of at least 11 characters, clear any earlier
                // error and pass.
                pods.error = null

                return 3
            }
        }

        // An empty required value gets a message only with setFirstError. An empty list asks for
        // the lower-bound count from rangeFrom, and anything else gets the value_is_required text.
        // Without setFirstError the error is cleared, so the pod counts as 1 but shows nothing.
        if (setFirstError) {
            pods.error = if(pods.value is ArrayList<*>) TraversalApp.localizedString("need_input_enough_traveler",
                resolveRangeLimit(pods.rangeFrom, getPodList()).toString()
            ) else TraversalApp.localizedString("value_is_required")
            return 1
        }
        pods.error = null
        return 1
    }

    /**
     * Only an ItemEditBinding is handled. The add button checks the typed text against the pod's
     * pattern, which must be set. A match clears the field message and appends the text to the
     * value list and the tag view, unless the text is empty or already listed; a miss shows the
     * incorrect_format message and keeps the text. onUpdated runs for every view handled here,
     * whether or not it is the add button.
     */
    override fun handleListInputAlphabet(view: View, pods: Pods, binding: ViewDataBinding) {
        if(binding is ItemEditBinding) {
            if (view.id == R.id.btnAdd) {
                if(pods.value == null) {
                    pods.value = ArrayList<String>()
                }

                val search = binding.inputField.text.toString()
                val check = Pattern.compile(pods.pattern!!, Pattern.MULTILINE).matcher(search).matches()
                if(check) {
                    TextInputHelper.setMessage(binding.countText, binding.inputField, binding.labelView)
                    // A duplicate entry is ignored and stays in the input field; only a new entry
                    // clears the errors and the field.
                    if((pods.value as ArrayList<String>).indexOf(search) == -1 && search.length > 0) {
                        (pods.value as ArrayList<String>).add(search)
                        binding.podsContainer.addTag(search)

                        pods.serverErrorCode = null
                        if(pods.error != null) pods.error = null
                        binding.inputField.setText("")
                    }
                } else TextInputHelper.setMessage(binding.countText, binding.inputField, binding.labelView, TraversalApp.localizedString("incorrect_format"))
            }

            onUpdated()
        }
    }

    /**
     * Builds the working pod list from podList, or from getPodList() when it is null. Pods without
     * a format are dropped unless checkFormat is set. With category2 set and noOptionChoice false,
     * a pod is kept only if its category matches, ignoring case, and its subCategory matches
     * subCategory2 unless that is null or checkedWithSubCategory is set; otherwise every pod is
     * kept. checkNoShowUI drops pods whose showUI is in DynamicLayoutConfig.noShowUIList.
     */
    override fun getPodWithOptionChoice(
        podList: List<Pods>?,
        noOptionChoice: Boolean,
        removePassport: Boolean,
        checkNoShowUI: Boolean,
        checkFormat: Boolean,
        checkedWithSubCategory: Boolean,
        activeSubCategory: Boolean,
        mapDynamicToValue: Boolean
    ): List<Pods> {
        val list = mutableListOf<Pods>()
        val finalPodList = podList?: getPodList()

        finalPodList?.forEach {
            if(it.format.isNullOrBlank() && !checkFormat) {
                return@forEach
            }

            if(category2 != null && !noOptionChoice) {
                if (it.category.equals(category2, true)
                    && (subCategory2 == null || it.subCategory.equals(subCategory2, true) || checkedWithSubCategory)) {
                    val isShowUI =  it.showUI
                    if(checkNoShowUI && isShowUI != null && DynamicLayoutConfig.noShowUIList.contains(isShowUI)) {

                    } else {
                        list.add(it)
                        // A kept pod with a null value takes a String or Boolean default, written
                        // onto the pod itself, so later reads see the default as its value.
                        if (it.default != null
                            && it.default is String
                            && it.value == null) it.value = it.default
                        else if (it.default != null
                            && it.default is Boolean
                            && it.value == null) it.value = it.default
                    }
                }

                // Option choices are collected even when the parent pod itself was filtered out
                // above.
                if (it.optionChoice != null) {
                     collectSelectedPodsRecursively(
                         list,
                         it.optionChoice!!,
                         it,
                         checkedWithSubCategory,
                         checkNoShowUI,
                         noOptionChoice
                     )
                }
            } else {
                val isShowUI =  it.showUI
                if(checkNoShowUI && isShowUI != null) {
                    if(!DynamicLayoutConfig.noShowUIList.contains(isShowUI)) {
                        list.add(it)
                    }
                } else list.add(it)

                if (it.optionChoice != null) {
                     collectSelectedPodsRecursively(
                         list,
                         it.optionChoice!!,
                         it,
                         checkedWithSubCategory,
                         checkNoShowUI,
                         noOptionChoice
                     )
                }
            }
        }

        if (removePassport) {
            removePassportPod(list)
        }

        // Warning pods are never returned, whatever the flags.
        list.removeAll { it.format == TypeFrontEnd.warning.name }

        // sortBy is stable, so pods with equal order keep the order in which they were collected.
        if (list.size > 1) {
            list.sortBy {
                it.order
            }
        }

        return list
    }
}
