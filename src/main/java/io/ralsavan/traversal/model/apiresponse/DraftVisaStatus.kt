/*
 * Models a saved visa package from the API, keeps both its raw fields and the display text built
 * from them, and can be passed between Android components as a Parcelable. Gson fills the
 * constructor fields from the JSON keys in the annotations. The computed properties read mainly
 * `config` and its visa product, and turn codes into readable text through the localization and
 * display-type helpers. `writeToParcel` and `CREATOR.createFromParcel` must handle the fields in
 * the same order, so a field added to the constructor has to be added at the same position in
 * both.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.DurationVisaType
import io.ralsavan.traversal.model.NoOfEntriesVisaType
import io.ralsavan.traversal.model.ProcessTimeType
import io.ralsavan.traversal.model.VisaIssueMethodType
import io.ralsavan.traversal.model.VisaStateModel
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper
import java.util.HashMap
import java.util.TimeZone

/**
 * Every field except `currentCart` has a default, so `currentCart` must always be passed, even as
 * null.
 */
data class DraftVisaStatus(
    @Expose var status: String? = null,
    @SerializedName("submitted_time") @Expose var submitDate: String? = null,
    @SerializedName("updated_at") @Expose var updatedDate: String? = null,
    @SerializedName("output_files") @Expose var outputFiles: HashMap<String, OutputContent>? = null,
    @Expose val shipment: ApplyVisaDeliveryInfo? = null,
    @SerializedName("id") @Expose var packageId: Int? = null,
    @Expose var expiredDate: String? = null,
    @SerializedName("user_id") @Expose val userId: String? = null,
    @SerializedName("org_id") @Expose val orgId: Int? = null,
    @SerializedName("shipment_info") @Expose val shipmentInfo: String? = null,
    @SerializedName("payment_info") @Expose val paymentInfo: String? = null,
    @SerializedName("num_of_applications") @Expose val numOfApplication: Int? = null,
    @SerializedName("config") @Expose val config: PackageConfigRequest? = null,
    @SerializedName("payment") @Expose val payment: CheckOutPaymentResponse? = null,
    @SerializedName("summary") @Expose val summary: GetSummaryCartResponse? = null,
    @SerializedName("cart") @Expose val cart: AddToCartResponse? = null,
    @SerializedName("last_visa_price") @Expose val visaPrice: VisaProduct.Price? = null,
    @SerializedName("tracking_notification") @Expose val trackNotification: Boolean = false,
    @SerializedName("current_cart") @Expose val currentCart: GetDraftItemsResponse.CurrentCart?
) : Parcelable {

    /**
     * A null `packageId` is written into the text as "null".
     */
    val orderInfo: String get() = TraversalApp.getStringLocalization("order_number") + " " + packageId

    val country: String? get() = config?.destination

    val processTimeForDisplay: String
        get() {
            val processTime = processTimeString
            // A blank result returns an empty string rather than a label followed by nothing.
            if (processTime.isBlank()) return ""
            return TraversalApp.getStringLocalization("processing_time") + ": " + processTime
        }

    val processTimeString: String
        get() {
            // Returns the text between the first "(" and the first ")". For example, "Standard
            // (5-7 days)" gives start 10 and end 18, which yields "5-7 days".
            val str = processTimeStr
            if (str.isNullOrBlank()) return ""
            // With no ")", end is -1 and `substring` throws, so the whole text is returned. The
            // same happens when ")" comes before "(". With a ")" but no "(", start is 0 and the
            // text before ")" is returned.
            try {
                val start = str.indexOf("(") + 1
                val end = str.indexOf(")")
                return str.substring(start, end)
            } catch (ex: Exception) {
                // no usable parentheses: fall back to the whole text
            }
            return str
        }

    val entryDate: String
        get() = TraversalApp.getStringLocalization("entry_date").toString() + ": " + dateOfEntryStr

    val statusInfo: String
        get() {
            // A null status gives an empty string, so the step-title lookup never builds a key
            // from "null".
            return if (status != null) statusStepTitle else ""
        }

    val countryStr: String?
        get() {
            return CommonHelper.getNameByIso3(country)
        }
    val countryAndTypeText: String
        get() {
            // Plain string concatenation, so a missing country or visa type shows as "null" here.
            return countryStr + " " + visaTypeStr
        }

    val countryAndType: String
        get() {
            // Omits the comma and the country when no country name resolves.
            return if (countryStr.isNullOrBlank()) visaTypeStr.toString()
            else "$countryStr, $visaTypeStr"
        }

    val itemIdInCart: String
        get() = currentCart?.item?.id?.toString() ?: ""

    val visaTypeStr: String?
        get() {
            return config?.visaProduct?.issueMethod?.let {
                VisaIssueMethodType.INSTANCE.getDisplayValue(it)
            }
        }

    val processTimeStr: String?
        get() {
            return config?.visaProduct?.attributes?.processingTime?.let {
                ProcessTimeType.INSTANCE.getDisplayValue(it)
            }
        }

    val destinationStr: String?
        get() = CommonHelper.getNameByIso3(config?.destination)

    val nationalityStr: String?
        get() = CommonHelper.getNameByIso3(config?.nationality)

    val numOfAppsDisplay: String
        get() = TraversalApp.getStringLocalization("no_of_applications") + ": " + (numOfApplication ?: 0)

    val numOfTravelerDisplay: String
        get() {
            // A missing count is treated as 0, which takes the plural key, the same as any count
            // other than 1.
            val numOfTravelers = (numOfApplication ?: 0)
            val trSfx = if (numOfTravelers == 1) "traveler" else "travelers"
            return "$numOfTravelers " + TraversalApp.getStringLocalization(trSfx)
        }


    val dateOfEntry: String? get() = config?.entryDate

    val dateOfExit: String? get() = config?.exitDate

    val dateOfEntryStr: String?
        get() {
            // The time zone is passed explicitly here, unlike `submittedDate`, which uses the
            // two-argument overload.
            val utcTimeZone = TimeZone.getTimeZone("GMT")
            return DateTimeHelper.convertUtcToLocalTime(
                dateOfEntry,
                DateTimeHelper.DATE_FORMAT_2,
                utcTimeZone
            )
        }

    val dateOfExpStr: String?
        get() {
            // A null `expiredDate` returns null without calling the formatter.
            return expiredDate?.let {
                DateTimeHelper.convertToDateFormat(
                    DateTimeHelper.DATE_FORMAT_6,
                    it,
                    DateTimeHelper.DATE_FORMAT_1
                )
            }
        }

    val submittedDate: String
        get() {
            val timePattern = DateTimeHelper.DATE_FORMAT_14
            val displayDate = DateTimeHelper.convertUtcToLocalTime(
                submitDate ?: updatedDate,
                timePattern
            )
            return TraversalApp.getStringLocalization("submit").toString() + ": $displayDate"
        }

    fun getStatusConfig(maxDays: Int): String? {
        return status

    }

    val statusStepTitle: String
        get() {
            // A package with a cart item id shows "in_cart" whatever its status. Otherwise the key
            // is built from the status, so a status of "approved" looks up "visa_approved".
            return if (!itemIdInCart.isNullOrBlank())
                TraversalApp.getStringLocalization("in_cart")
            else
                TraversalApp.getStringLocalization("visa_$status")
        }

    val statusStep: Int
        get() {
            return VisaStateModel.getStep(status)
        }

    val productInfoOverview: String
        get() {
            return config?.visaProduct?.let {
                // A missing attribute passes an empty code to the display lookup instead of
                // skipping it. The two parts are joined with " · ", and the result is "" when
                // there is no visa product.
                val validity = DurationVisaType.INSTANCE.getDisplayValue(it.attributes?.validity ?: "")
                val num = NoOfEntriesVisaType.INSTANCE.getDisplayValue(it.attributes?.noOfEntries ?: "")
                "$validity · $num"
            } ?: ""
        }

    val productTitle: String get() = config?.visaProduct?.issueMethodDisplay.toString()

    val visaDetails: String
        get() {
            return config?.visaProduct?.let {
                // `purpose` is itself used as a localization key, and the three parts are joined
                // with " - ".
                val purpose = it.purpose ?: ""
                val validity = DurationVisaType.INSTANCE.getDisplayValue(it.attributes?.validity ?: "")
                val num = NoOfEntriesVisaType.INSTANCE.getDisplayValue(it.attributes?.noOfEntries ?: "")
                "${TraversalApp.getStringLocalization(purpose)} - $validity - $num"
            } ?: ""
        }

    val trackingNumber: String?
        get() = shipment?.shippingLabel?.trackingNumber

    override fun describeContents(): Int = 0
    /**
     * Strings are written directly, because `writeString` accepts null. Each other nullable field
     * first writes a 1 or 0 presence flag, so the reader knows whether a value follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(submitDate)
        parcel.writeString(updatedDate)
        val outputFiles = this.outputFiles
        if (outputFiles != null) {
            parcel.writeInt(1)
            // The map size is written before the entries, so the reader knows how many key/value
            // pairs to read.
            parcel.writeInt(outputFiles.size)
            for ((key, value) in outputFiles) {
                parcel.writeString(key)
                value.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (shipment != null) {
            parcel.writeInt(1)
            shipment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (packageId != null) {
            parcel.writeInt(1)
            // `!!` is needed because `packageId` is a `var`, so the null check above does not
            // smart-cast it. The `val` fields below are smart-cast.
            parcel.writeInt(packageId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(expiredDate)
        parcel.writeString(userId)
        if (orgId != null) {
            parcel.writeInt(1)
            parcel.writeInt(orgId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(shipmentInfo)
        parcel.writeString(paymentInfo)
        if (numOfApplication != null) {
            parcel.writeInt(1)
            parcel.writeInt(numOfApplication)
        } else {
            parcel.writeInt(0)
        }
        if (config != null) {
            parcel.writeInt(1)
            config.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (payment != null) {
            parcel.writeInt(1)
            payment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (summary != null) {
            parcel.writeInt(1)
            summary.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (cart != null) {
            parcel.writeInt(1)
            cart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (visaPrice != null) {
            parcel.writeInt(1)
            visaPrice.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Stored as an int and read back as "not zero".
        parcel.writeInt(if (trackNotification) 1 else 0)
        if (currentCart != null) {
            parcel.writeInt(1)
            currentCart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Kotlin evaluates constructor arguments from left to right, so each read below consumes the
     * parcel in exactly the order `writeToParcel` wrote it.
     */
    companion object CREATOR : Parcelable.Creator<DraftVisaStatus> {
        override fun createFromParcel(parcel: Parcel): DraftVisaStatus {
            // Reads back the `writeToParcel` format: a string field is read directly, and any
            // other nullable field is read only when its flag is not 0.
            return DraftVisaStatus(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // Reads the count written before the entries. The map is created with that
                    // size up front.
                    val size = parcel.readInt()
                    val outputFiles = HashMap<String, OutputContent>(size)
                    for (index in 0 until size) {
                        // Keys were written from a non-null `String` key type, so `!!` matches
                        // what the writer produced.
                        val key = parcel.readString()!!
                        val value = OutputContent.CREATOR.createFromParcel(parcel)
                        outputFiles[key] = value
                    }
                    outputFiles
                } else {
                    null
                },
                if (parcel.readInt() != 0) ApplyVisaDeliveryInfo.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) PackageConfigRequest.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) CheckOutPaymentResponse.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) GetSummaryCartResponse.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) AddToCartResponse.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) VisaProduct.Price.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcelableCreator<GetDraftItemsResponse.CurrentCart>().createFromParcel(parcel) else null
            )
        }

        /**
         * Required by `Parcelable.Creator`. The returned array holds only nulls until the caller
         * fills it.
         */
        override fun newArray(size: Int): Array<DraftVisaStatus?> {
            return arrayOfNulls(size)
        }
    }
}
