/*
 * A Gson-mapped visa package record that turns raw server fields into localized display strings
 * and moves itself between Android components as a Parcelable. Gson fills the constructor fields
 * from their JSON names. The computed properties read config, the first application, the shipment
 * and the current cart, and pass values through TraversalApp.localizedString, CommonHelper and
 * DateTimeHelper. Parceling is hand-written: writeToParcel emits the fields in constructor order,
 * with an int presence flag before each nullable value that is not a String.
 * Creator.createFromParcel reads them back in exactly that order, so the two must always be
 * changed together.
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
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest
import io.ralsavan.traversal.model.visa.VisaProduct
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper

import java.util.Calendar
import java.util.TimeZone

data class VisaStatusResponse(

    @field:Expose
    var status: String? = null,

    @field:Expose
    @field:SerializedName("applications")
    var applications: List<CreateVisaApplicationRequest>? = null,

    @field:Expose
    @field:SerializedName("submitted_time")
    var submitDate: String? = null,

    @field:Expose
    @field:SerializedName("updated_at")
    var updatedDate: String? = null,

    @field:Expose
    @field:SerializedName("output_files")
    var outputFiles: HashMap<String, OutputContent>? = null,

    @field:Expose
    val shipment: ApplyVisaDeliveryInfo? = null,

    @field:Expose
    @field:SerializedName("id")
    var packageId: Int? = null,

    @field:Expose
    var expiredDate: String? = null,

    @field:Expose
    @field:SerializedName("user_id")
    val userId: String? = null,

    @field:Expose
    @field:SerializedName("org_id")
    val orgId: Int? = null,

    @field:Expose
    @field:SerializedName("shipment_info")
    val shipmentInfo: String? = null,

    @field:Expose
    @field:SerializedName("payment_info")
    val paymentInfo: String? = null,

    @field:Expose
    @field:SerializedName("num_of_applications")
    val numOfApplication: Int? = null,

    @field:Expose
    @field:SerializedName("config")
    val config: PackageConfigRequest? = null,

    @field:Expose
    @field:SerializedName("payment")
    val payment: CheckOutPaymentResponse? = null,

    @field:Expose
    @field:SerializedName("summary")
    val summary: GetSummaryCartResponse? = null,

    @field:Expose
    @field:SerializedName("cart")
    val cart: AddToCartResponse? = null,

    @field:Expose
    @field:SerializedName("last_visa_price")
    val visaPrice: VisaProduct.Price? = null,

    @field:Expose
    @field:SerializedName("tracking_notification")
    val trackNotification: Boolean = false,

    @field:Expose
    @field:SerializedName("current_cart")
    val currentCart: GetDraftItemsResponse.CurrentCart? = null
) : Parcelable {

    // Returns null only when applications is null. An empty list makes get(0) throw, so callers
    // rely on at least one application being present. The name, remark and tracking checks all
    // read this first entry.
    fun getApplication() = applications?.get(0)

    fun getCountry() = config?.destination

    val nameStr: String
        get() = name

    fun getOrderInfo() = "${TraversalApp.localizedString("order_number")} $packageId"

    fun getEntryDate() =
        "${TraversalApp.localizedString("entry_date")}: ${dateOfEntryStr}"

    val productTitle: String get() = config?.visaProduct?.issueMethodDisplay.toString()

    fun getStatusConfig(step: Int): String? {
        return status
    }

    val name: String
        get() = getApplication()?.fullName.orEmpty()

    val nationalityStr: String?
        get() = CommonHelper.getNameByIso3(config?.nationality)

    val dateOfEntry: String?
        get() = config?.entryDate

    // Passes an explicit GMT time zone to the helper, unlike submittedDate, which uses the
    // two-argument overload.
    val dateOfEntryStr: String
        get() = DateTimeHelper
            .convertUtcToLocalTime(
                dateOfEntry,
                DateTimeHelper.DATE_FORMAT_2,
                TimeZone.getTimeZone("GMT")
            )

    val dateOfExit: String?
        get() = config?.exitDate

    fun getRemark(): String? = getApplication()?.remark

    val trackingNumber: String?
        get() = shipment?.shippingLabel?.trackingNumber

    // Yields null when expiredDate is null. Otherwise it hands the text to convertToDateFormat
    // together with DATE_FORMAT_6 and DATE_FORMAT_1.
    val dateOfExpStr: String?
        get() = expiredDate?.let {
            DateTimeHelper.convertToDateFormat(
                DateTimeHelper.DATE_FORMAT_6,
                it,
                DateTimeHelper.DATE_FORMAT_1
            )
        }

    val destinationStr: String?
        get() = CommonHelper.getNameByIso3(config?.destination)

    // A null count is shown as 0. Only a count of exactly 1 picks the singular key, so 1 gives "1
    // traveler", while 0 and null give "0 travelers" (in the localized words).
    val numOfTravelerDisplay: String
        get() = "${numOfApplication ?: 0} ${TraversalApp.localizedString(if ((numOfApplication
                ?: 0) == 1) "traveler" else "travelers")}"

    val numOfAppsDisplay: String
        get() = "${TraversalApp.localizedString("no_of_applications")}: ${numOfApplication ?: 0}"

    val processTimeStr: String?
        get() = config?.visaProduct?.attributes?.processingTime?.run {
            ProcessTimeType.INSTANCE.getDisplayValue(this)
        }

    // Builds on processTimeString, the text inside the parentheses. A blank result yields "" so
    // that no dangling label is shown.
    val processTimeForDisplay: String
        get() {
            val result = processTimeString
            return if (result.isNotBlank()) "${TraversalApp.localizedString("processing_time")}: ${processTimeString}" else ""
        }

    val visaTypeStr: String?
        get() = config?.visaProduct?.issueMethod?.run {
            VisaIssueMethodType.INSTANCE.getDisplayValue(this)
        }

    val countryAndTypeText: String
        get() = "$countryStr $visaTypeStr"

    // When the country name is null or blank, only the visa type text is returned and the ", "
    // separator is dropped.
    val countryAndType: String
        get() {
            val country = countryStr
            return if (country.isNullOrBlank()) visaTypeStr.toString() else "$country, $visaTypeStr"
        }

    // A null status gives an empty string instead of looking up the key "visa_null".
    val statusInfo
        get() = if (status != null) statusStepTitle else ""

    val statusStep get() = VisaStateModel.getStep(status)

    // An item in the current cart overrides the status: any non-empty itemIdInCart shows
    // "in_cart". Otherwise the key is built from the raw status, so "completed" looks up
    // "visa_completed".
    val statusStepTitle
        get() =
            if (itemIdInCart.isNotEmpty()) TraversalApp.localizedString("in_cart")
            else TraversalApp.localizedString("visa_$status")

    // Falls back to updatedDate when submitDate is null. It appends the device's current zone as
    // "GMT" plus whatever getTimeZoneOffset returns for that zone id.
    val submittedDate: String
        get() {
            val submittedText = DateTimeHelper.convertUtcToLocalTime(
                    submitDate ?: updatedDate,
                    DateTimeHelper.DATE_TIME_FORMAT_1
            )
            val submittedLabelTxt = "${TraversalApp.localizedString("submit")}: "

            val timeZone = Calendar.getInstance().timeZone
            val timeZoneStr = "GMT${DateTimeHelper.getTimeZoneOffset(timeZone.id)}"

            return "$submittedLabelTxt$submittedText ($timeZoneStr)"
        }

    // Empty string, never null, when there is no cart, item or id. statusStepTitle depends on this
    // to decide between the cart and status labels.
    val itemIdInCart
        get() = currentCart?.item?.id?.toString() ?: ""

    val countryStr: String?
        get() = CommonHelper.getNameByIso3(config?.destination)

    // Joins purpose, validity and number of entries with " - ". A missing field passes "" to its
    // lookup, and a null config or product yields "" overall.
    val visaDetails: String
        get() = config?.visaProduct?.run {
            return@run "${TraversalApp.localizedString(purpose ?: "")} - ${DurationVisaType.INSTANCE.getDisplayValue(attributes?.validity
                    ?: "")} - ${NoOfEntriesVisaType.INSTANCE.getDisplayValue(attributes?.noOfEntries
                    ?: "")}"
        }.orEmpty()

    // All three must hold. The status is "previewed" or "completed", ignoring case. The first
    // application's state equals "approved", case-sensitively. The tracking number is non-blank.
    val showTrackingNumber
        get() =
            (status?.equals("previewed", true) == true || status?.equals("completed", true) == true)
                    && (getApplication()?.state == "approved")
                    && !trackingNumber.isNullOrBlank()

    // Text between the parentheses of the processing time, or the whole text if there are none
    val processTimeString: String
        get() = processTimeStr?.run {
            // A blank processing time returns "" before any index lookup.
            return@run if (isBlank()) "" else
                try {
                    // For "Express (3-5 days)", "(" is at 8 and ")" is at 17, so substring(9, 17)
                    // gives "3-5 days". With no parentheses the range (0, -1) throws and the catch
                    // returns the whole text. With only ")", as in "3 days)", the prefix "3 days"
                    // is returned.
                    substring(indexOf("(") + 1, indexOf(")"))
                } catch (ex: Exception) {
                    processTimeStr!!
                }
        }.orEmpty()

    // The short holiday form shows the country, then the entry and exit dates in DATE_FORMAT_4
    // read as GMT. The other form shows the country, then the parenthesized processing time.
    fun getProductInfoOverview(isShortHolidayVisa: Boolean = false): String {

        if (isShortHolidayVisa) {
            return StringBuilder().apply {
                append(countryStr)
                append("\n")
                append(DateTimeHelper
                    .convertUtcToLocalTime(
                        dateOfEntry,
                        DateTimeHelper.DATE_FORMAT_4,
                        TimeZone.getTimeZone("GMT")
                    ))
                append(" - ")
                append(DateTimeHelper
                .convertUtcToLocalTime(
                    dateOfExit,
                    DateTimeHelper.DATE_FORMAT_4,
                    TimeZone.getTimeZone("GMT")
                ))
            }.toString()
        } else {
            return StringBuilder().apply {
                append(countryStr)
                append("\n")
                append(processTimeString)
            }.toString()
        }
    }

    class Creator : Parcelable.Creator<VisaStatusResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(`in`: Parcel): VisaStatusResponse? {
            // Each read must mirror writeToParcel's write order; reading one value out of place
            // shifts every later field.
            return VisaStatusResponse(
                `in`.readString(),
                if (`in`.readInt() != 0) {
                    // The presence flag is followed by the element count, then that many
                    // serialized applications.
                    var size = `in`.readInt()
                    val list = ArrayList<CreateVisaApplicationRequest>(size)
                    while (size != 0) {
                        list.add(CreateVisaApplicationRequest.CREATOR.createFromParcel(`in`))
                        size--
                    }
                    list
                } else {
                    null
                },
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0) {
                    var size = `in`.readInt()
                    val map =
                        HashMap<String?, OutputContent>(size)
                    while (size != 0) {
                        val key = `in`.readString()
                        val value = OutputContent.CREATOR.createFromParcel(`in`)
                        map[key] = value
                        size--
                    }
                    map as HashMap<String, OutputContent>
                } else {
                    null
                },
                if (`in`.readInt() != 0) ApplyVisaDeliveryInfo.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) `in`.readInt() else null,
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0) `in`.readInt() else null,
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() != 0) `in`.readInt() else null,
                if (`in`.readInt() != 0) PackageConfigRequest.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) CheckOutPaymentResponse.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) GetSummaryCartResponse.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) AddToCartResponse.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) VisaProduct.Price.CREATOR.createFromParcel(`in`) else null,
                `in`.readInt() != 0,
                if (`in`.readInt() != 0) parcelableCreator<GetDraftItemsResponse.CurrentCart>().createFromParcel(
                    `in`
                ) else null
            )
        }

        override fun newArray(size: Int): Array<VisaStatusResponse?>? {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisaStatusResponse> = Creator()
    }

    // Returns 0, meaning the content carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // Writes 0 for null. Otherwise it writes 1, the size, then each application, which is the
        // layout Creator expects.
        if (applications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(applications!!.size)
            for (application in applications!!) {
                application.writeToParcel(dest, 0)
            }
        }
        dest.writeString(submitDate)
        dest.writeString(updatedDate)
        // HashMap iteration order does not matter here, because the reader rebuilds the map key by
        // key.
        if (outputFiles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(outputFiles!!.size)
            for ((key, value) in outputFiles!!) {
                dest.writeString(key)
                value.writeToParcel(dest, 0)
            }
        }
        if (shipment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shipment.writeToParcel(dest, 0)
        }
        if (packageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // packageId is a mutable property, so Kotlin cannot smart-cast it after the null check
            // and !! is needed. The val fields such as orgId smart-cast without it.
            dest.writeInt(packageId!!)
        }
        dest.writeString(expiredDate)
        dest.writeString(userId)
        if (orgId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orgId)
        }
        dest.writeString(shipmentInfo)
        dest.writeString(paymentInfo)
        if (numOfApplication == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numOfApplication)
        }
        if (config == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            config.writeToParcel(dest, 0)
        }
        if (payment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            payment.writeToParcel(dest, 0)
        }
        if (summary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summary.writeToParcel(dest, 0)
        }
        if (cart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cart.writeToParcel(dest, 0)
        }
        if (visaPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            visaPrice.writeToParcel(dest, 0)
        }
        // Written as a bare 1 or 0 int with no presence flag, matching the plain read in Creator.
        dest.writeInt(if (trackNotification) 1 else 0)
        if (currentCart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentCart.writeToParcel(dest, 0)
        }
    }
}
