/*
 * Holds one passport or fastlane extra service as parsed from JSON and passed between screens as a
 * Parcelable, and turns its raw fields into display text. Most text getters join the country name
 * from getNameByIso3, the joined task label and localized keys, and return an empty string for any
 * other service type. The tracking entries in attributes drive the status lookups. Each lookup
 * takes the first entry whose status value contains the given status. The nested price class
 * builds styled price text, and TaskDescription builds a description string for the tasks.
 */
package io.ralsavan.traversal.model.extra_service

import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan

import androidx.core.text.HtmlCompat

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.ProcessTimeType
import io.ralsavan.traversal.model.TaskType
import io.ralsavan.traversal.util.StringHelper
import io.ralsavan.traversal.util.common.CommonHelper

import java.util.Locale

import kotlinx.android.parcel.Parcelize

/**
 * Every constructor property defaults to null, so each derived getter has to handle missing JSON
 * fields; podsList is read from the "schema" key.
 */
@Parcelize
data class ExtraService(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("service_type")
    @Expose
    val serviceType: String? = null,
    @SerializedName("country")
    @Expose
    var country: String? = null,
    @SerializedName("airport")
    @Expose
    val airport: String? = null,
    @SerializedName("attributes")
    @Expose
    var attributes: AttributesExtraService? = null,
    @SerializedName("currency")
    @Expose
    var currency: String? = null,
    @SerializedName("schema")
    @Expose
    var podsList: List<Pods>? = null,
    @SerializedName("tag")
    @Expose
    var tag: String? = null,
    @SerializedName("status")
    @Expose
    var status: String? = null,
    @SerializedName("tasks")
    @Expose
    var tasks: List<String>? = null,
    @SerializedName("price")
    @Expose
    val price: ETSPrice? = null,
    @SerializedName("created_at")
    @Expose
    val createdAt: String? = null,
    @SerializedName("receive_method")
    @Expose
    var receiveMethod: String? = null,
    @SerializedName("submit_method")
    @Expose
    var submitMethod: String? = null,
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

) : Parcelable {

    /**
     * For PASSPORT, a non-null userAge switches to a two-line title, country - tasks service on
     * the first line and the localized age in parentheses on the second. Otherwise PASSPORT and
     * FASTLANE share the one-line form, and any other type yields "".
     */
    val productTitle: String
        get() = when (serviceType) {
            ExtraServiceType.PASSPORT -> {
                if (attributes?.userAge == null) "${CommonHelper.getNameByIso3(country)} - $taskDisplay " +
                    TraversalApp.localizedString(serviceType)
                else "${CommonHelper.getNameByIso3(country)} - $taskDisplay ${TraversalApp.localizedString(serviceType)}\n" +
                    "(${TraversalApp.localizedString(attributes?.userAge)})"
            }
            ExtraServiceType.FASTLANE -> "${CommonHelper.getNameByIso3(country)} - $taskDisplay " +
                TraversalApp.localizedString(serviceType)
            else -> ""
        }

    /**
     * Same country and task prefix as productTitle but without the service label, and only for the
     * two known service types.
     */
    val serviceTypeTitleCard: String
        get() =
            if (serviceType == ExtraServiceType.PASSPORT || serviceType == ExtraServiceType.FASTLANE)
                "${CommonHelper.getNameByIso3(country)} - $taskDisplay" else ""

    /**
     * Only a PASSPORT service with a non-null tag produces text, the localized tag; FASTLANE and
     * every other type give "".
     */
    val countryTerminalTaskDisplay: String
        get() = when (serviceType) {
            ExtraServiceType.PASSPORT -> {
                if (tag == null) "" else TraversalApp.localizedString(tag)
            }
            ExtraServiceType.FASTLANE -> {
                ""
            }
            else -> ""
        }

    /**
     * Unlike productTitle, this has no service type check, so any type gets the country, task and
     * service label.
     */
    val productDeliveryTitle: String
        get() = "${CommonHelper.getNameByIso3(country)} - $taskDisplay ${TraversalApp.localizedString(serviceType)}"
    val productTitleCart: String
        get() = "$taskDisplay ${TraversalApp.localizedString(serviceType)}"
    /**
     * The terminal attribute is treated as the name of a string resource, and only for FASTLANE.
     */
    val terminalDisplay: String
        get() = if (serviceType == ExtraServiceType.FASTLANE) StringHelper.getStringResourceByName(attributes?.terminal) else ""

    /**
     * All tasks are joined with commas into one lookup key, so ["a","b"] is looked up as "a,b". A
     * null list gives "", while an empty list looks up "".
     */
    val taskDisplay: String
        get() = tasks?.run {
            TaskType.INSTANCE.getDisplayValue(TextUtils.join(",", this))
        } ?: ""

    /**
     * A missing processing time is looked up as the empty string rather than skipped.
     */
    val processTimeDisplay: String
        get() = ProcessTimeType.INSTANCE.getDisplayValue(attributes?.processingTime ?: "")

    /**
     * Only the first task counts. PASSPORT localizes the key built from the task and the type,
     * e.g. task "new" becomes "new_<serviceType>", while FASTLANE localizes the task itself.
     */
    val serviceTypeStr: String
        get() = when (serviceType) {
            // An empty or null tasks list gives "".
            ExtraServiceType.PASSPORT -> tasks?.firstOrNull()?.let { TraversalApp.localizedString("${it}_$serviceType") } ?: ""
            ExtraServiceType.FASTLANE -> tasks?.firstOrNull()?.let { TraversalApp.localizedString(it) } ?: ""
            else -> ""
        }

    /**
     * Delegates to ETSPrice, so an absent price shows as an empty span.
     */
    val priceSpannable: SpannableString
        get() = price?.priceSpannable ?: SpannableString("")

    /**
     * FASTLANE adds the resolved terminal text after a space; PASSPORT stops at the task label.
     */
    val serviceTypeResultStr: String
        get() = when (serviceType) {
            ExtraServiceType.PASSPORT -> "${CommonHelper.getNameByIso3(country)} - $taskDisplay"
            ExtraServiceType.FASTLANE -> "${CommonHelper.getNameByIso3(country)} - $taskDisplay $terminalDisplay"
            else -> ""
        }
    /**
     * Null tasks join to "", so the lookup key becomes "_description".
     */
    val description: String
        get() = TaskDescription.getTaskDescription(TextUtils.join(",", tasks ?: arrayListOf<String>()))

    /**
     * Walks the tracking entries in order and returns at the first whose status contains the order
     * status, so later matches are ignored. Three known description keys become HTML links whose
     * text is the localized description; any other description falls back to the localized display
     * text.
     */
    fun getDescription(orderInfo: ETSOrderInfo): Spanned {
        if (attributes?.tracking != null) {
            for (status in attributes?.tracking!!) {
                if (status.status?.contains(orderInfo.status) == true) {
                    // The tracking number is put into the link through a string template, so a
                    // missing shipment or label makes the text "null" appear in the URL.
                    return when (status.description) {
                        "track_package" ->
                            HtmlCompat.fromHtml(
                                "<a href='https://www.fedex.com/apps/fedextrack/?action=track&trackingnumber=${orderInfo.shipment?.shippingLabel?.trackingNumber}'>${TraversalApp.localizedString(
                                    status.description
                                )}</a>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        "schedule_appointment" ->
                            HtmlCompat.fromHtml(
                                "<a href='https://tools.usps.com/rcas.htm'>${TraversalApp.localizedString(
                                    status.description
                                )}</a>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        "view_application_status" ->
                            HtmlCompat.fromHtml(
                                "<a href='https://passportstatus.state.gov'>${TraversalApp.localizedString(
                                    status.description
                                )}</a>",
                                HtmlCompat.FROM_HTML_MODE_LEGACY
                            )
                        else -> SpannedString(TraversalApp.localizedString(status.display))
                    }
                }
            }
        }
        // Reached when there are no tracking entries or none matches the order status.
        return SpannedString("")
    }

    /**
     * Uses the same first-match rule as getDescription and is true only when that entry has a
     * description. A match without one returns false even if a later entry has one.
     */
    fun needShowDesc(status: String): Boolean {
        if (attributes?.tracking != null) {
            for (trackingStatus in attributes?.tracking!!) {
                if (trackingStatus.status?.contains(status) == true) {
                    return trackingStatus.description != null
                }
            }
        }
        return false
    }

    /**
     * First matching tracking entry wins; its display key is localized, and no match gives "".
     */
    fun getStatusDisplay(status: String): String {
        if (attributes?.tracking != null) {
            for (trackingStatus in attributes?.tracking!!) {
                if (trackingStatus.status?.contains(status) == true) {
                    return TraversalApp.localizedString(trackingStatus.display)
                }
            }
        }
        return ""
    }

    /**
     * Price data for one service: ets_id maps to id, and the extra fees come as a map of name to
     * amount.
     */
    @Parcelize
    class ETSPrice(
        @SerializedName("status")
        @Expose
        val status: String? = null,
        @SerializedName("ets_id")
        @Expose
        val id: Int? = null,
        @SerializedName("provider_id")
        @Expose
        val providerId: String? = null,
        @SerializedName("price")
        @Expose
        val price: Double? = null,
        @SerializedName("promotion_price")
        @Expose
        val promotionPrice: Double? = null,
        @SerializedName("currency")
        @Expose
        val currency: String? = null,
        @SerializedName("additional_fee")
        @Expose
        val additionalFee: HashMap<String, Double>? = null,
        @SerializedName("discount")
        @Expose
        val discount: Double? = null

    ) : Parcelable {
        /**
         * A null price is formatted as 0.0 instead of being left out.
         */
        val priceStr: String
            get() = "${CommonHelper.get2DigitsAfterDot(price ?: 0.0)}"
        /**
         * Currency, a space, then the formatted price. A null currency is written as the text
         * "null" by the template.
         */
        val priceDisplay: String
            get() = "$currency $priceStr"

        /**
         * The span only covers the currency text, which is drawn at 75% size.
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended price from growing into the span, so the
         * amount stays full size.
         */
        val priceSpannable: SpannableString
            get() {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(currency, RelativeSizeSpan(0.75f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ${priceStr}")
                return SpannableString.valueOf(spannableStringBuilder)
            }
        /**
         * Same layout as priceSpannable, but the currency shrinks to 65%.
         */
        val priceSpannablePerPerson: SpannableString
            get() {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(currency, RelativeSizeSpan(0.65f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ${priceStr}")
                return SpannableString.valueOf(spannableStringBuilder)
            }
        /**
         * Shows the promotion price at the smaller 65% currency size, and a missing promotion
         * price formats as 0.0.
         */
        val promotionPriceSpannable: SpannableString
            get() {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(currency, RelativeSizeSpan(0.65f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ${CommonHelper.get2DigitsAfterDot((promotionPrice ?: 0.0))}")
                return SpannableString.valueOf(spannableStringBuilder)
            }
        /**
         * Multiplies the unit price before formatting, so price 12.5 with quantity 3 formats 37.5.
         * A null price or quantity 0 gives 0.0.
         */
        fun priceInReviewSpannable(quantity: Int): SpannableString {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(currency, RelativeSizeSpan(0.75f), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ${CommonHelper.get2DigitsAfterDot((price ?: 0.0) * quantity)}")
            return SpannableString.valueOf(spannableStringBuilder)
        }

    }

    object TaskDescription {
        // Replaces the "{{value}}" placeholder in the localized description with the bold, upper-cased task name
        fun getTaskDescription(value: String): String {
            // The description key is the value with "_description" added, and the placeholder
            // holds that same value, so value "renew" replaces "{{renew}}". The result holds bold
            // tags, and upper-casing uses the device default locale.
            return TraversalApp.localizedString("${value}_description")
                .replace("{{$value}}", "<b>${TraversalApp.localizedString("$value").uppercase(Locale.getDefault())}</b>")
        }
    }
}
