/*
 * Validates the visa application form's field objects (Pods) and turns the results into numeric
 * states, builds a product's price list and summary text, and lists form fields and categories in
 * display order. getMainNavigateState gathers the fields through getPodWithOptionChoice and passes
 * them to validate, which runs validateSinglePod on each field and folds the per-field codes into
 * one state. validateSinglePod writes error and warning text back onto each Pods as it goes, so
 * the field objects carry the messages the form shows. All form data, including the application
 * request, package config and AI validation results, lives in the VisaApplyStore singleton that
 * every instance reads through store.
 */
package io.ralsavan.traversal.ui.visaapply

import android.content.Context
import android.content.DialogInterface
import android.util.Pair
import com.google.gson.Gson
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.camera.PodFieldHandler
import io.ralsavan.traversal.model.CategoryList
import io.ralsavan.traversal.model.DurationVisaType
import io.ralsavan.traversal.model.DynamicLayoutConfig
import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ProcessTimeType
import io.ralsavan.traversal.model.SpecialCase
import io.ralsavan.traversal.model.SpecialIDPods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.model.VisaIssueMethodType
import io.ralsavan.traversal.model.apirequest.AiServiceType
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest
import io.ralsavan.traversal.model.apirequest.FindVisaRequest
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.model.apirequest.UpdatePackageRequest
import io.ralsavan.traversal.model.apiresponse.DetailsWearingOutput
import io.ralsavan.traversal.model.apiresponse.StatusAiValidation
import io.ralsavan.traversal.model.apiresponse.UpdateApplicationResponse
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.ui.visaapply.navigate.MainNavigateApplyVisaFragment
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.CommonHelper
import java.util.regex.Pattern

/**
 * Open base for the visa-apply screens. It adds form validation and field collection on top of
 * PodFieldHandler, and it holds no copy of form data of its own.
 */
open class VisaApplyValidator: PodFieldHandler() {
    private val notShowPodList = arrayListOf<String>()

    companion object {
        // Adds one Price to listPrice for the visa fee and one for each additional fee. It then
        // appends a summary to details: destination, issue method, purpose, then validity and
        // entries, then processing time. Worked example: "<destination> - <method>\n<purpose> -
        // <validity> - <entries>\n<processing>", where each part is left out when its source value
        // is null.
        fun appendProductDetails(
            product: VisaProduct?,
            listPrice: ArrayList<VisaProduct.Price>,
            context: Context,
            details: StringBuilder,
            returnTypeOfPrice: Boolean = false
        ) {
            // A null product leaves both listPrice and details untouched, not even the destination
            // is written.
            if (product == null) return
            //Price
            product.price?.run {
                // The currency is read once, so the visa fee and every additional fee are tagged
                // with the same product currency.
                val currency = currency
                // The visa fee entry is added only when visaPrice is non-null, and its title is
                // always the localized "visa_fee".
                visaPrice?.let {
                    listPrice.add(
                        VisaProduct.Price(
                            it.toDouble(),
                            currency,
                            title = TraversalApp.localizedString("visa_fee")
                        )
                    )
                }
                // Each additional-fee key doubles as the localization key for the price title.
                // Entries are added in the map's iteration order after the visa fee.
                additionalFee?.forEach { (key, value) ->
                    listPrice.add(
                        VisaProduct.Price(
                            value,
                            currency,
                            title = TraversalApp.localizedString(key)
                        )
                    )
                }
            }


            // The destination comes from the shared package config, not from the product. Without
            // one, the summary starts directly with the issue method.
            VisaApplyStore.packageConfigRequest?.destination?.let {
                details.append(
                    CommonHelper.getNameByIso3(it)
                        .plus(" - ")
                )
            }

            product.issueMethod?.let {
                details.append(VisaIssueMethodType.INSTANCE.getDisplayValue(it))
            }

            // The purpose starts a new line and ends with " -", so the validity or entries text
            // appended next continues that line.
            product.purpose?.let {
                val purpose = StringHelper.getStringResourceByName(it)
                details.append("\n" + purpose.plus(" -"))
            }

            // When attributes exist they fully replace the flat fields below. stayDuration,
            // numOfEntries and processTime are then ignored even if every attributes field is
            // null.
            if (product.attributes != null) {
                product.attributes?.validity?.let {
                    details.append(" " + DurationVisaType.INSTANCE.getDisplayValue(it).plus(" -"))
                }
                product.attributes?.noOfEntries?.let { details.append(" " + StringHelper.getStringResourceByName(it)) }
                product.attributes?.processingTime?.let {
                    details.append(
                        ("\n" + ProcessTimeType.INSTANCE.getDisplayValue(it))
                    )
                }
            } else {
                // With no attributes, stayDuration starts its own line, unlike attributes'
                // validity, which continues the purpose line.
                product.stayDuration?.let {
                    details.append(("\n" + DurationVisaType.INSTANCE.getDisplayValue(it)))
                }
                product.numOfEntries?.let { details.append(" " + StringHelper.getStringResourceByName(it)) }
                product.processTime?.let { details.append(("\n" + ProcessTimeType.INSTANCE.getDisplayValue(it))) }
            }
        }

        // Empties the shared VisaApplyStore singleton. Every validator instance reads that same
        // instance, so all of them see the cleared state at once.
        fun clearFormState(context: Context) {
            VisaApplyStore.instance.clear()
        }
    }

    /**
     * Read anew on each access, so a store cleared or replaced elsewhere is seen right away.
     */
    val store : VisaApplyStore get() = VisaApplyStore.instance

    /**
     * True when the field has a non-blank pattern, either range bound, or a MailingAddress or list
     * value. Only such fields get the detailed checks in validateSinglePod; any other field with a
     * value passes with 3.
     */
    fun isConstrained(pods: Pods) =
        (pods.pattern?.isNotBlank() == true)
            || pods.rangeFrom != null
            || pods.rangeTo != null
            || pods.value is MailingAddress
            || pods.value is ArrayList<*>

    /**
     * Collects the given fields together with their option-choice children and validates them all
     * with requireAiValidation on. If every field passes but no AI results are stored yet, the
     * result is therefore 6 instead of 3. The original list is passed as routeOptionChoice so that
     * date ranges can be resolved against it.
     */
    fun getMainNavigateState(
        pods: List<Pods>? = null,
        currentScreenId: Int? = null,
        useTempData: Boolean = false,
        needToValidate: Boolean = true
    ): Int {
        return validate(
            needToValidate = needToValidate,
            podStack = getPodWithOptionChoice(pods, true),
            routeOptionChoice = pods,
            currentScreenId = currentScreenId,
            useTempData = useTempData,
            requireAiValidation = true
        )
    }

    /**
     * Open so that a subclass can keep the application request somewhere other than the shared
     * store. applyUpdatedData and the traveler dialog both read it through this method.
     */
    open fun getApplicationRequest(): CreateVisaApplicationRequest? = store.getVisaApplicationRequest()

    open fun saveRequest(request: CreateVisaApplicationRequest?) {
        store.setVisaApplicationRequest(request)
    }

    fun getPods(): List<Pods>? = store.getPods()

    fun navigateToStep(currentStep: String, discardFormState: Boolean) {
        navigationController.navigateTo(MainNavigateApplyVisaFragment())
    }

    /**
     * Copies packageId, the extend-services fields and state from the response into the stored
     * request. A response without data sets all four to null, and with no stored request nothing
     * changes. The request is fetched again for each field.
     */
    fun applyUpdatedData(newRequest: UpdateApplicationResponse) {
        val response = newRequest.data
        getApplicationRequest()?.packageId = response?.packageId
        getApplicationRequest()?.extendServices = response?.extendServices
        getApplicationRequest()?.extendServicesDetail = response?.extendServicesDetail
        getApplicationRequest()?.state = response?.state
    }

    fun showTravelerNotExistDialog(
        context: Context,
        viewModel: VisaApplyViewModel
    ) {
        // The dialog has a single confirm action. Its handler first removes this application's id,
        // as a string, from the package's traveler ids, then sends the changed package config to
        // the view model so that the update request carries the shortened list.
        DialogHelper.displayConfirmDialog(
            context,
            TraversalApp.localizedString("traveler_not_exist"),
            TraversalApp.localizedString("ok"),
            DialogInterface.OnClickListener { _, _ ->
                store.getPackageConfigRequest()?.travelerIds?.remove(getApplicationRequest()?.applicationId.toString())
                store.getPackageConfigRequest()?.let {
                    viewModel.setUpdatePackageRequests(
                        RequestWithToken(
                            context,
                            UpdatePackageRequest(
                                getApplicationRequest()?.packageId.toString(),
                                it,
                                null
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * Only comparedDate -3 yields a message, and every other value gives "". With days > 0 the
     * message includes nationality, destination and day count; otherwise it names only the
     * destination. Null nationality or destination text becomes "" before the article is added.
     */
    fun getNoVisaRequiredMessage(
        comparedDate: Int,
        days: Int,
        context: Context,
        request: FindVisaRequest?
    ): String {
        return when (comparedDate) {
            -3 ->
                if (days > 0)
                    TraversalApp.localizedString(
                        "no_require_visa_for_days",
                        StringHelper.addArticleToFirstString(request?.nationalityStr ?: ""),
                        StringHelper.addArticleToString(request?.destinationStr ?: ""),
                        days.toString()
                    )
                else
                    TraversalApp.localizedString(
                        "confirm_no_require_other_visa",
                        StringHelper.addArticleToString(request?.destinationStr ?: "")
                    )

            else -> ""
        }
    }

    /**
     * Returns one state for the whole stack. Codes in order of precedence are 4, then 2 (from any
     * per-field 1 or 2), then 5; when all fields pass the result is 3, or 6 when AI results are
     * required but missing. When validation is disabled the result is 1.
     */
    fun validate(
        needToValidate: Boolean,
        podStack: List<Pods>,
        isSkipWarningValidation: Boolean = false,
        routeOptionChoice: List<Pods>? = null,
        currentScreenId: Int? = null,
        useTempData: Boolean = false,
        requireAiValidation: Boolean = false
    ): Int {
        //Return 3-> ok (6-> passport/photo ai results still missing) 4-> warning 2-> some pod failed 5-> error mapping ai validate (shake) 1-> otherwise or not validated
        if(useTempData){
            // Temporary data short-circuits to 3 before any field is checked, so no error or
            // warning text is written onto the fields.
            return 3
        }

        if (needToValidate) {
            val validateSinglePodState = arrayListOf<Int>()
            // Every field is validated, even after one fails, so that each one gets its own error
            // or warning text set.
            podStack.forEach { pods ->
                validateSinglePodState.add(
                    validateSinglePod(
                        pods,
                        isSkipWarningValidation,
                        routeOptionChoice,
                        currentScreenId,
                        useTempData
                    )
                )
            }

            // An empty stack counts as passing. Example: codes [3, 5, 1] give 2, because 1
            // outranks 5. Codes [5, 4] give 4, and [3, 5] give 5.
            return if (validateSinglePodState.isEmpty() || validateSinglePodState.all { it == 3 })
                when {
                    // AI results are needed when requireAiValidation is set or when the first
                    // field is in the passport or photo category. The check is skipped for an
                    // empty stack, which always yields 3.
                    podStack.isNotEmpty() && (requireAiValidation || podStack[0].category == CategoryList.passport.name || podStack[0].category == CategoryList.photo.name) && store.getAiValidationResults() == null && !useTempData ->
                        6
                    else -> 3
                }
            else if (validateSinglePodState.any { it == 4 })
                4
            else if (validateSinglePodState.any { it == 1 })
                2
            else if (validateSinglePodState.any { it == 2 })
                2
            else if (validateSinglePodState.any { it == 5 })
                5
            else 1
        } else {
            return 1
        }
    }

    /**
     * Checks one field and returns 3 pass, 1 value missing, 2 some list rows incomplete, 4
     * constraint not met, or 5 AI check failed. It may set pods.error and pods.warning as a side
     * effect.
     */
    fun validateSinglePod(
        pods: Pods,
        isSkipWarningValidation: Boolean,
        routeOptionChoice: List<Pods>? = null,
        currentScreenId: Int? = null,
        useTempData: Boolean = false
    ): Int {
        //Return 3: pass 4: constraint not met 1: value missing 2: some list items missing values 5: error mapping ai validate (shake)
        var isPass: Boolean
        // An optional field passes when its value is null, an empty string or an empty list. A
        // whitespace-only optional string is not caught here: it falls through to the blank check
        // below and returns 1.
        if (pods.optional) {
            pods.value ?: return 3
            if (pods.value is String && (pods.value as String).isEmpty()) return 3
            if (pods.value is ArrayList<*> && (pods.value as ArrayList<*>).isEmpty()) return 3
        }
        when {
            useTempData -> return 3
            // A null value also matches "is String?", so every null required value lands in this
            // branch along with blank strings.
            pods.value is String? && (pods.value as String?).isNullOrBlank() -> {
                // Both paths return 1. isSkipWarningValidation only decides whether the
                // "value_is_required" message is shown or any earlier error is cleared.
                return if (isSkipWarningValidation) {
                    pods.error = TraversalApp.localizedString("value_is_required"); 1
                } else {
                    pods.error = null; 1
                }
            }

            pods.value != null -> {
                // AI checks run only when a screen id is given and results are stored. A result
                // applies when its applicationId equals currentScreenId and its service type fits
                // the field.
                if (currentScreenId != null) {
                    store.getAiValidationResults()?.let { list ->
                        when (pods.id) {
                            // A failed passport-image result sets a two-line warning and returns 5
                            // right away, which skips the pattern and range checks.
                            SpecialIDPods.copyOfPassport -> {
                                list.data?.find { it.applicationId == currentScreenId && it.serviceType == AiServiceType.PASSPORT_IMAGE }
                                    ?.let { aiResult ->
                                        when (aiResult.outputs?.status) {
                                            StatusAiValidation.FAILURE -> {
                                                pods.warning =
                                                    "${TraversalApp.localizedString("double_check_to_ensure")}\n\t- ${
                                                        TraversalApp.localizedString(
                                                            "ai_result_passport_invalid"
                                                        )
                                                    }"
                                                return 5
                                            }

                                            else -> {}
                                        }
                                    }
                            }
                            // The photo warning is seeded with a header line. Each failing check
                            // below appends "\t- <message>\n", and the header alone means nothing
                            // was found.
                            SpecialIDPods.copyOfPhoto -> {
                                pods.warning =
                                    "${TraversalApp.localizedString("double_check_to_ensure")}\n"
                                list.data?.find { it.applicationId == currentScreenId && it.serviceType == AiServiceType.PHOTO_VALIDATION }
                                    ?.let { aiResult ->
                                        when (aiResult.outputs?.status) {
                                            StatusAiValidation.FAILURE -> {
                                                pods.warning += "\t- ${
                                                    TraversalApp.localizedString(
                                                        "ai_result_visa_photo_invalid"
                                                    )
                                                }\n"
                                            }

                                            else -> {}
                                        }
                                    }
                                // The sunglasses details are converted to DetailsWearingOutput by
                                // serializing them to JSON and parsing that back. A true
                                // sunGlasses value adds its line.
                                list.data?.find { it.applicationId == currentScreenId && it.serviceType == AiServiceType.WEARING_SUNGLASSES }
                                    ?.let { aiResult ->
                                        aiResult.outputs?.details?.let { details ->
                                            val detailsObj = Gson().fromJson(
                                                Gson().toJson(details),
                                                DetailsWearingOutput::class.java
                                            )
                                            detailsObj.sunGlasses?.let { sunGlasses ->
                                                when (sunGlasses.value) {
                                                    true -> {
                                                        pods.warning += "\t- ${
                                                            TraversalApp.localizedString(
                                                                "ai_result_wearing_sunglasses_invalid"
                                                            )
                                                        }\n"

                                                    }

                                                    else -> {}
                                                }
                                            }
                                        }
                                    }
                                list.data?.find { it.applicationId == currentScreenId && it.serviceType == AiServiceType.PHOTO_PASSPORT_SAME_PERSON }
                                    ?.let { aiResult ->
                                        when (aiResult.outputs?.status) {
                                            StatusAiValidation.FAILURE -> {
                                                pods.warning += "\t- ${
                                                    TraversalApp.localizedString(
                                                        "ai_result_same_people_invalid"
                                                    )
                                                }\n"
                                            }

                                            else -> {}
                                        }
                                    }

                                // Anything appended changes the text from the header-only seed.
                                // The trailing newline is then cut and 5 is returned. Example:
                                // "<header>\n\t- <photo invalid>\n" becomes "<header>\n\t- <photo
                                // invalid>".
                                if (pods.warning != "${TraversalApp.localizedString("double_check_to_ensure")}\n") {
                                    pods.warning = pods.warning!!.substring(0, pods.warning!!.length - 1)
                                    return 5
                                }
                                // With no AI findings the seeded warning is removed, and the photo
                                // field goes on to the constraint checks.
                                pods.warning = null
                            }
                            else -> {}
                        }
                    }
                }

                if (isConstrained(pods)) {
                    // The localized field name is used as the prefix of the date-range error
                    // messages.
                    val label = StringHelper.getStringResourceByName(pods.name)
                    isPass = when (pods.value) {
                        is String -> when {
                            pods.pattern?.isNotBlank() == true -> {
                                // MULTILINE is set, but matches() still requires the whole string
                                // to fit the pattern.
                                isPass = Pattern.compile(pods.pattern!!, Pattern.MULTILINE)
                                    .matcher(pods.value as String).matches()
                                //trường hợp nhập thiếu country code sdt pods.format == phone
                                if (pods.format == TypeFrontEnd.input_phone.name && (pods.value as String?)?.contains(
                                        "+"
                                    ) == false
                                ) {
                                    pods.error =
                                        TraversalApp.localizedString("select_country_code")

                                } else {
                                    // On a match, the error becomes the server error code, which
                                    // may be null, so an error reported by the server still fails
                                    // the field. A mismatch gives "incorrect_format".
                                    pods.error = when (isPass) { //Trường hợp Nhập sai pattern 
                                        true -> {
                                            if (pods.serverErrorCode != null) pods.serverErrorCode else null
                                        }

                                        else -> TraversalApp.localizedString("incorrect_format")
                                    }
                                }

                                isPass
                            }

                            //Trường hợp Date
                            pods.rangeFrom != null || pods.rangeTo != null -> {
                                // The stored value is a UTC date string, and it is compared as a
                                // local calendar against the bounds.
                                val selectedCalendar = DateTimeHelper.convertUtcToLocalTime(
                                    pods.value as String
                                )

                                // Each bound is built by the inherited getCalendarFromRangeModel,
                                // which is given routeOptionChoice as the fields it may read.
                                val rangeFromCalendar =
                                    pods.rangeFrom?.let { getCalendarFromRangeModel(it, routeOptionChoice) }
                                val rangeToCalendar =
                                    pods.rangeTo?.let { getCalendarFromRangeModel(it, routeOptionChoice) }

                                // Both bounds are inclusive, and a missing bound counts as met.
                                // Example: rangeFrom on day D with no rangeTo, and a date on day
                                // D, passes.
                                val isGreaterThanOrEqualRangeFrom =
                                    rangeFromCalendar == null || rangeFromCalendar <= selectedCalendar!!
                                val isLessThanOrEqualRangeTo =
                                    rangeToCalendar == null || rangeToCalendar >= selectedCalendar!!

                                isPass = isGreaterThanOrEqualRangeFrom && isLessThanOrEqualRangeTo
                                // As with the pattern check, a pass takes any server error code. A
                                // failure picks its message by which bounds exist: both give
                                // "from_to_date", only the lower "equal_later_date", only the
                                // upper "prior_date".
                                pods.error = when (isPass) {
                                    true -> {
                                        if (pods.serverErrorCode != null) pods.serverErrorCode else null
                                    }

                                    else -> when {
                                        rangeFromCalendar != null && rangeToCalendar != null -> {
                                            val rangeFromFormated =
                                                when {
                                                    // A current_date bound with no unit is shown as
                                                    // localized "today". Any other bound, including
                                                    // current_date with a unit, is printed as its
                                                    // computed date in DATE_FORMAT_5 in GMT.
                                                    pods.rangeFrom?.field is String && pods.rangeFrom?.field == SpecialCase.current_date.name -> when {
                                                        pods.rangeFrom?.unit == null -> TraversalApp.localizedString(
                                                            "today"
                                                        )

                                                        else -> DateTimeHelper.milliSecondsToDate(
                                                            rangeFromCalendar.timeInMillis,
                                                            DateTimeHelper.DATE_FORMAT_5,
                                                            "GMT"
                                                        )
                                                    }

                                                    else -> DateTimeHelper.milliSecondsToDate(
                                                        rangeFromCalendar.timeInMillis,
                                                        DateTimeHelper.DATE_FORMAT_5,
                                                        "GMT"
                                                    )
                                                }
                                            // Same formatting rule as the lower bound, applied to
                                            // rangeTo.
                                            val rangeToFormated = when {
                                                pods.rangeTo?.field is String && pods.rangeTo?.field == SpecialCase.current_date.name -> when {
                                                    pods.rangeTo?.unit == null -> TraversalApp.localizedString(
                                                        "today"
                                                    )

                                                    else -> DateTimeHelper.milliSecondsToDate(
                                                        rangeToCalendar.timeInMillis,
                                                        DateTimeHelper.DATE_FORMAT_5,
                                                        "GMT"
                                                    )
                                                }

                                                else -> DateTimeHelper.milliSecondsToDate(
                                                    rangeToCalendar.timeInMillis,
                                                    DateTimeHelper.DATE_FORMAT_5,
                                                    "GMT"
                                                )
                                            }
                                            "$label ${
                                                TraversalApp.localizedString(
                                                    "from_to_date",
                                                    rangeFromFormated,
                                                    rangeToFormated
                                                )
                                            }"
                                        }

                                        // Only a lower bound exists, so the message gives one date
                                        // that the value must equal or follow.
                                        rangeFromCalendar != null && rangeToCalendar == null -> {
                                            val dateStr = when {
                                                pods.rangeFrom?.field is String && pods.rangeFrom?.field == SpecialCase.current_date.name -> when {
                                                    pods.rangeFrom?.unit == null -> TraversalApp.localizedString(
                                                        "today"
                                                    )

                                                    else -> DateTimeHelper.milliSecondsToDate(
                                                        rangeFromCalendar.timeInMillis,
                                                        DateTimeHelper.DATE_FORMAT_5,
                                                        "GMT"
                                                    )
                                                }

                                                else -> DateTimeHelper.milliSecondsToDate(
                                                    rangeFromCalendar.timeInMillis,
                                                    DateTimeHelper.DATE_FORMAT_5,
                                                    "GMT"
                                                )
                                            }
                                            "$label ${
                                                TraversalApp.localizedString(
                                                    "equal_later_date",
                                                    dateStr
                                                )
                                            }"
                                        }

                                        // Only an upper bound exists, so the message gives one
                                        // date that the value must come before.
                                        rangeFromCalendar == null && rangeToCalendar != null -> {
                                            val dateStr = when {
                                                pods.rangeTo?.field is String && pods.rangeTo?.field == SpecialCase.current_date.name -> when {
                                                    pods.rangeTo?.unit == null -> TraversalApp.localizedString(
                                                        "today"
                                                    )

                                                    else -> DateTimeHelper.milliSecondsToDate(
                                                        rangeToCalendar.timeInMillis,
                                                        DateTimeHelper.DATE_FORMAT_5,
                                                        "GMT"
                                                    )
                                                }

                                                else -> DateTimeHelper.milliSecondsToDate(
                                                    rangeToCalendar.timeInMillis,
                                                    DateTimeHelper.DATE_FORMAT_5,
                                                    "GMT"
                                                )
                                            }
                                            "$label ${
                                                TraversalApp.localizedString(
                                                    "prior_date",
                                                    dateStr
                                                )
                                            }"
                                        }

                                        else -> null
                                    }
                                }
                                isPass
                            }
                            else -> false
                        }

                        is ArrayList<*> -> {
                            // For list_input_object, each element is a row that is itself a list
                            // of fields. Every field is validated recursively without a screen id,
                            // so no AI checks run on row fields.
                            when {
                                pods.format == TypeFrontEnd.list_input_object.name -> {
                                    val validateSinglePodState = arrayListOf<Int>()
                                    (pods.value as ArrayList<*>).forEach {
                                        (it as ArrayList<*>).forEach { pod ->
                                            // items that are not Pods yet are converted through Gson
                                            val podItem: Pods = when (pod) {
                                                is Pods -> pod
                                                else -> {
                                                    // Row fields not yet of type Pods, such as maps
                                                    // parsed from JSON, are converted by serializing
                                                    // them to JSON and parsing that back as Pods.
                                                    val newPods = Gson().fromJson(
                                                        Gson().toJson(pod),
                                                        Pods::class.java
                                                    )
                                                    newPods
                                                }
                                            }

                                            // The field's own row is passed as routeOptionChoice,
                                            // so a date range can refer to other fields in the
                                            // same row.
                                            validateSinglePodState.add(
                                                validateSinglePod(
                                                    podItem,
                                                    isSkipWarningValidation,
                                                    it as List<Pods>
                                                )
                                            )
                                        }
                                    }
                                    when {
                                        // Row results are folded as: empty or all 3 gives 3, all 1
                                        // gives 1, any 5 gives 5, any 4 gives 4, any 1 gives 2.
                                        // Example: [3, 1] gives 2 and [1, 1] gives 1. A mix of
                                        // only 3 and 2 matches none of these and ends as 4 below.
                                        validateSinglePodState.isEmpty() || validateSinglePodState.all { it == 3 } -> return 3
                                        validateSinglePodState.all { it == 1 } -> return 1
                                        validateSinglePodState.any { it == 5 } -> return 5
                                        validateSinglePodState.any { it == 4 } -> return 4
                                        validateSinglePodState.any { it == 1 } -> return 2
                                        else -> {}
                                    }
                                }

                                // A list field of type array that is not a row list passes without
                                // checks of its items.
                                pods.type == SpecialCase.array.name -> return 3
                            }
                            // Any other list value reaching this point fails, which gives 4 at the
                            // end.
                            false
                        }

                        // An address has no pattern or range to check.
                        is MailingAddress -> true

                        else -> false
                    }

                    // Passing needs both a matched constraint and no error text. This is how a
                    // server error code or a missing phone country code turns a match into 4.
                    return if (isPass && pods.error == null) 3 else 4
                } else return 3
            }

            else -> if (isSkipWarningValidation) {
                pods.error =
                    TraversalApp.localizedString("value_is_required"); return 1
            } else {
                pods.error = null; return 1
            }
        }
    }

    /**
     * Returns distinct category names ordered by each field's order value. The categories come
     * from visible, non-warning fields and from the children of the option each field has
     * currently selected. getAllCategories skips the visibility filter.
     */
    override fun getListCategoryByOrder(getAllCategories: Boolean): List<String> {
        val listOfCategory = arrayListOf<Pair<Int, String>>()
        getPods()?.forEach {
            // A field is hidden when its showUI value is in noShowUIList. A null showUI always
            // counts as visible.
            if (getAllCategories || it.showUI == null || !DynamicLayoutConfig.noShowUIList.contains(it.showUI!!)) {
                if (it.format != TypeFrontEnd.warning.name) {
                    // Fields with no category or no order add nothing to the list, but their
                    // option children are still checked below.
                    if (it.category != null && it.order != null) listOfCategory.add(
                        Pair(
                            it.order!!,
                            it.category!!
                        )
                    )

                    if (it.optionChoice != null) {
                        // The option map is keyed by the field's current value, so only children
                        // of the chosen option are counted. These children are not filtered by
                        // showUI.
                        it.optionChoice!![it.value]?.forEach { child ->
                            if (child.category != null && child.order != null) {
                                listOfCategory.add(
                                    Pair(
                                        child.order!!,
                                        child.category!!
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Kotlin's sortBy is stable, so entries with the same order keep the order in which they
        // were added.
        if (listOfCategory.count() > 1) listOfCategory.sortBy { it.first }
        val list = arrayListOf<String>()
        listOfCategory.forEach {
            // The first occurrence of each category wins. Example: (2, photo), (1, passport), (3,
            // photo) gives [passport, photo].
            if (!list.contains(it.second)) list.add(it.second)
        }
        return list.toList()
    }

    /**
     * To get list of all pods for apply visa form
     * @param list if given, used instead of the stored pods. The parameters keep PodFieldHandler's
     * names, so named arguments mean the same through either type.
     */
    override fun getPodWithOptionChoice(
        list: List<Pods>?,
        isCollectAll: Boolean,
        removePassport: Boolean,
        removeHidden: Boolean,
        includeNoFormat: Boolean,
        onlyEnabled: Boolean,
        includeWarning: Boolean,
        onlySelectedOption: Boolean
    ): List<Pods> {
        // Builds a flat list of fields plus their option-choice children, sorted by order.
        // category2 and subCategory2 are inherited and narrow the result to one category unless
        // isCollectAll is set.
        val podList: ArrayList<Pods> = arrayListOf()
        (list ?: getPods())?.forEach { pod: Pods ->
            if (!(pod.format.isNullOrBlank() && !includeNoFormat)) {
                if (category2 != null && !isCollectAll) {
                    // The category compare ignores case. A null pod category never matches a
                    // non-null category2.
                    if (pod.category.equals(category2, true)) {
                        // onlyEnabled accepts any subcategory within the matching category.
                        if (subCategory2 == null || pod.subCategory.equals(
                                subCategory2,
                                true
                            ) || onlyEnabled
                        ) {
                            // With removeHidden set, a field whose showUI is in noShowUIList is
                            // left out. A null showUI is always kept.
                            if (removeHidden && pod.showUI != null) {
                                if (!DynamicLayoutConfig.noShowUIList.contains(pod.showUI!!)) {
                                    podList.add(pod)
                                }
                            } else {
                                podList.add(pod)
                            }
                        }
                    }
                } else {
                    if (removeHidden && pod.showUI != null) {
                        if (!DynamicLayoutConfig.noShowUIList.contains(pod.showUI!!)) {
                            podList.add(pod)
                        }
                    } else {
                        podList.add(pod)
                    }
                }
                // Option children are collected even when the parent field itself was left out by
                // the category or hidden filter above.
                val optionChoice = pod.optionChoice
                if (optionChoice != null) {
                    // onlySelectedOption collects only the children of the selected option;
                    // otherwise the children of every option are collected. Both helpers get the
                    // same filter flags.
                    if (onlySelectedOption) collectSelectedPodsRecursively(podList, optionChoice, pod, onlyEnabled, removeHidden, isCollectAll)
                    else collectPodsRecursively(
                        podList,
                        optionChoice,
                        pod,
                        onlyEnabled,
                        removeHidden,
                        isCollectAll
                    )
                }
            }
        }
        // Passport fields are taken out after collection, so option children are affected as well
        // as top-level fields.
        if (removePassport) removePassportPod(podList)
        // Warning pods are dropped unless includeWarning is true.
        if (!includeWarning) podList.removeAll { it.format == TypeFrontEnd.warning.name }
        // sortBy uses compareValues, which places fields with a null order before all fields that
        // have an order.
        if (podList.count() > 1) podList.sortBy { it.order }

        return podList
    }
}
