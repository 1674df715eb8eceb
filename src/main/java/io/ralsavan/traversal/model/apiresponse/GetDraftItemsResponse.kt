/*
 * Wraps one draft or order entry whose "data" payload arrives from Gson as an untyped value, and
 * turns it into display text for a list row. Nearly every accessor goes through dataByType, which
 * serializes that payload back to JSON and parses it as ETSOrderInfo for PASSPORT or FASTLANE, or
 * as DraftVisaStatus for the visa service type, and then reads one field from the result. Nothing
 * is cached, so each accessor call repeats that Gson round trip and gets a fresh object. The
 * isCheck and message fields have no @SerializedName and are changed at runtime.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
class GetDraftItemsResponse(
    @SerializedName("service_type")
    @Expose val serviceType: String? = null,
    @SerializedName("service_id")
    @Expose val serviceId: Int? = null,
    @SerializedName("last_updated")
    @Expose val updatedAt: String? = null,
    @SerializedName("order_time")
    @Expose val orderTime: String? = null,
    @SerializedName("data")
    @Expose val data: @RawValue Any? = null,
    @SerializedName("display_name")
    @Expose val displayName: String? = null,
    @SerializedName("number_of_traveler")
    @Expose val noOfTraveler:Int? = null,
    var isCheck: Boolean = false,
    var message: String? = null
) : Parcelable {

    /**
     * Joins the localized label, a space and the id; a null serviceId is printed as the text null.
     */
    fun getOrderStr() = TraversalApp.localizedString("order_number") + " " + serviceId
    /**
     * A count above 1 wins; otherwise a non-blank displayName is used; otherwise the count is
     * shown anyway. For example, 3 gives "3", while 1 with a displayName gives that name. With no
     * count and no name the result is "null".
     */
    val numOfTraveler: String get() {
        return if ((noOfTraveler ?: 0) > 1){
            "$noOfTraveler"
        }else if(!displayName.isNullOrBlank()){
            displayName
        } else "$noOfTraveler"
    }
    /**
     * Returns "" for a missing time, so the label is never shown alone; the isNullOrEmpty check
     * also lets updatedAt be passed on as non-null.
     */
    fun getUpdatedAtStr(): String {
        if (updatedAt.isNullOrEmpty()) return ""
        val time = DateTimeHelper.convertUtcToLocalTime(updatedAt, DateTimeHelper.DATE_FORMAT_1)
        return TraversalApp.localizedString("last_updated") + " " + time
    }

    /**
     * Uses DATE_FORMAT_18 and a colon separator, unlike getUpdatedAtStr, which uses DATE_FORMAT_1
     * and a space.
     */
    fun getSubmittedTime(): String {
        val times = orderTime ?: return ""
        val timeLocal = DateTimeHelper.convertUtcToLocalTime(times, DateTimeHelper.DATE_FORMAT_18)
        return TraversalApp.localizedString(
            "submitted_button"
        ) + ": " + timeLocal
    }

    /**
     * Each cast matches the type that dataByType parses for the same serviceType branch; unknown
     * types give an empty title.
     */
    fun getTitle(): String? {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    val data = dataByType as ETSOrderInfo
                    data.productTitleCart
                }
                Constants.SERVICE_TYPE_VISA -> {
                    val data = dataByType as DraftVisaStatus
                    data.productTitle
                }
                else -> {
                    ""
                }
            }
        }
    }

    fun getDesc(): String? {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    val data = dataByType as ETSOrderInfo
                    data.productInfoOverviewCart
                }
                Constants.SERVICE_TYPE_VISA -> {
                    val data = dataByType as DraftVisaStatus
                    data.productInfoOverview
                }
                else -> {
                    ""
                }
            }
        }
    }
    /**
     * Both models expose the currency through their summary object; unknown types give null here,
     * not "".
     */
    val getCurrency: String?
        get() {
            with(serviceType) {
                return when (this) {
                    ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                        (dataByType as ETSOrderInfo).summary?.currency
                    }
                    Constants.SERVICE_TYPE_VISA -> {
                        (dataByType as DraftVisaStatus).summary?.currency
                    }
                    else -> {
                       null
                    }
                }
            }
        }
    /**
     * For visa items this returns productTitle, the same text as getTitle.
     */
    fun getDeliveryTitle(): String? {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    val data = dataByType as ETSOrderInfo
                    data.productDeliveryTitle
                }
                Constants.SERVICE_TYPE_VISA -> {
                    val data = dataByType as DraftVisaStatus
                    data.productTitle
                }
                else -> {
                    ""
                }
            }
        }
    }
    /**
     * Builds "currency price" with the currency drawn at 75% size. The total is the unit price
     * times the item count. For a visa item, 2 applications at 45.5 give 91.0 before
     * get2DigitsAfterDot formats it.
     */
    fun getSpannableConfigUnitSubtotal(): SpannableString {
        with(serviceType) {
            return when (this) {
                Constants.SERVICE_TYPE_VISA -> {
                    with(dataByType as DraftVisaStatus) {

                        // If numOfApplication is null the product is null, and the next line turns
                        // it into 0.0.
                        val totalPrice =
                            numOfApplication?.times(this.visaPrice?.amount ?: 0.toDouble())
                        val textPrice = CommonHelper.get2DigitsAfterDot(totalPrice ?: 0.0)
                        val subStringBuilder = SpannableStringBuilder()

                        val unitText: String? = visaPrice?.currency ?: ""
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the smaller size from spreading to the
                        // price text appended after it.
                        subStringBuilder.append(unitText,RelativeSizeSpan(0.75f),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append(" $textPrice")
                        return SpannableString.valueOf(subStringBuilder)
                    }
                }
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    with(dataByType as ETSOrderInfo) {
                        // A missing price or traveler count counts as 0, so 30.0 per traveler with
                        // 2 travelers gives 60.0, while a missing count gives 0.0.
                        val totalPrice =
                            (this.price?.price ?: 0.toDouble()) * (this.numOfTraveler?.toInt() ?: 0)
                        val textPrice = CommonHelper.get2DigitsAfterDot(totalPrice)
                        val subStringBuilder = SpannableStringBuilder()
                        val unitText: String? = price?.currency ?: ""
                        subStringBuilder.append(unitText,RelativeSizeSpan(0.75f),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append(" $textPrice")

                        return SpannableString.valueOf(subStringBuilder)
                    }
                }
                else -> {
                    return  SpannableString("")
                }
            }
        }
    }

    /**
     * Passes on the ready-made spannables of each model's price object instead of building one
     * here.
     */
    fun getCost(): SpannableString? {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    val data = dataByType as ETSOrderInfo
                    data.price?.priceSpannable
                }
                Constants.SERVICE_TYPE_VISA -> {
                    val data = dataByType as DraftVisaStatus
                    data.visaPrice?.getTotalSpannableTotal()
                }
                else -> SpannableString("")
            }
        }
    }

    /**
     * Branches on the cart's productType, not on serviceType. Visa reads the summary currency, and
     * AIRPORT_SERVICES reads the price currency. A null or other product type gives "".
     */
    val unitCurrency: String? get() {
        with(productType) {
            return when (this) {
                "VISA" -> {
                    return (dataByType as DraftVisaStatus).summary?.currency
                }
                "AIRPORT_SERVICES" -> {
                    return (dataByType as ETSOrderInfo).price?.currency
                }
                else -> ""
            }
        }
    }

    /**
     * The visa country may be null and falls back to ""; the ETS branch returns countryDisplay as
     * is.
     */
    fun getCountry(): String {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    val data = dataByType as ETSOrderInfo

                    data.countryDisplay
                }
                Constants.SERVICE_TYPE_VISA -> {
                    val data = dataByType as DraftVisaStatus

                    data.countryStr ?: ""
                }
                else -> ""
            }
        }
    }

    /**
     * Returns the same text as getCountry for all three known types, and "" otherwise.
     */
    fun getOrderDesc(): String {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE, Constants.SERVICE_TYPE_VISA -> {
                    getCountry()
                }
                else -> ""
            }
        }
    }

    /**
     * Human-readable status text; compare statusCode, which reads the raw status field.
     */
    fun getStatus(): String? {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    (dataByType as ETSOrderInfo).statusInfo
                }
                Constants.SERVICE_TYPE_VISA -> {
                    (dataByType as DraftVisaStatus).statusInfo
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Raw status value from the typed payload; unknown service types give "".
     */
    val statusCode: String? get() {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                    (dataByType as ETSOrderInfo).status
                }
                Constants.SERVICE_TYPE_VISA -> {
                    (dataByType as DraftVisaStatus).status
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Each use of shipment below runs another JSON round trip. A blank shipping name gives null.
     * Otherwise PASSPORT shows only the name, while FASTLANE and visa add currency and price, such
     * as "Express (USD 20)".
     */
    fun getServiceName(): String? {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT -> {
                    if (shipment?.shippingServiceName.isNullOrEmpty()) {
                        null
                    } else {
                        "${shipment?.shippingServiceName}"
                    }

                }
                ExtraServiceType.FASTLANE -> {
                    val data = dataByType as ETSOrderInfo
                    if (shipment?.shippingServiceName.isNullOrEmpty()) {
                        null
                    } else {
                        "${shipment?.shippingServiceName} (${data.price?.currency} ${shipment?.shippingPrice})"
                    }

                }
                Constants.SERVICE_TYPE_VISA -> {

                    val data = dataByType as DraftVisaStatus
                    if (shipment?.shippingServiceName.isNullOrEmpty()) {
                        null
                    } else {
                        "${shipment?.shippingServiceName} (${data.visaPrice?.currency} ${shipment?.shippingPrice})"
                    }
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Only PASSPORT and visa payloads are asked for a shipment; every other type, FASTLANE
     * included, gives null.
     */
    val shipment: ApplyVisaDeliveryInfo? get() {
        with(serviceType) {
            return when (this) {
                ExtraServiceType.PASSPORT -> {
                    val data = dataByType as ETSOrderInfo
                    data.shipment
                }
                Constants.SERVICE_TYPE_VISA -> {
                    val data = dataByType as DraftVisaStatus
                    data.shipment
                }
                else -> {
                    null
                }
            }
        }
    }

    /**
     * Comes from the cart item inside the payload, so it is null whenever currentCart is.
     */
    val productType: String? get() {
        return currentCart?.item?.productType
    }

    val statusInCart: String? get() {
        return currentCart?.item?.status
    }

    /**
     * Repeats the same parse as dataByType, then keeps only its currentCart; unknown service types
     * give null.
     */
    val currentCart: CurrentCart? get() {
        return when (serviceType) {
            ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                val dataConvert = Gson().toJson(data)
                Gson().fromJson(
                    dataConvert,
                    ETSOrderInfo::class.java
                ).currentCart
            }
            Constants.SERVICE_TYPE_VISA -> {
                val dataConvert = Gson().toJson(data)
                Gson().fromJson(
                    dataConvert,
                    DraftVisaStatus::class.java
                ).currentCart
            }
            else -> {
               null
            }
        }
    }

    // Re-parses the raw JSON data into the model that matches the service type.
    val dataByType: Any? get() {
        // Gson stores an untyped field as plain maps and lists, so a toJson then fromJson pass is
        // what turns it into the typed model. Other service types get the raw value back
        // unchanged.
        return when (serviceType) {
            ExtraServiceType.PASSPORT, ExtraServiceType.FASTLANE -> {
                val dataConvert = Gson().toJson(data)
                Gson().fromJson(
                    dataConvert,
                    ETSOrderInfo::class.java
                )
            }
            Constants.SERVICE_TYPE_VISA -> {
                val dataConvert = Gson().toJson(data)
                Gson().fromJson(
                    dataConvert,
                    DraftVisaStatus::class.java
                )
            }
            else -> {
                data
            }
        }


    }

    /**
     * ReceivedMethod.mail.name is the enum constant's name, "mail"; any other receive method, null
     * included, gives null.
     */
    fun getShippingService(): Int? {
        return if (receiveMethod == ReceivedMethod.mail.name) shipment?.shippingService else null
    }
    /**
     * Visa reads the method from the config's visa product, and ETS payloads read it from the
     * service attributes; unknown types give "".
     */
    val receiveMethod: String? get() {
        return when (serviceType) {
            Constants.SERVICE_TYPE_VISA -> {
                with(dataByType as DraftVisaStatus) {
                    config?.visaProduct?.receiveMethod
                }
            }
            ExtraServiceType.FASTLANE, ExtraServiceType.PASSPORT -> {
                with(dataByType as ETSOrderInfo) {
                    service?.attributes?.receiveMethod
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Follows the same paths as receiveMethod, reading the submit method instead.
     */
    val submitMethod: String? get() {
        return when (serviceType) {
            Constants.SERVICE_TYPE_VISA -> {
                with(dataByType as DraftVisaStatus) {
                    config?.visaProduct?.submitMethod
                }
            }
            ExtraServiceType.FASTLANE, ExtraServiceType.PASSPORT -> {
                with(dataByType as ETSOrderInfo) {
                    service?.attributes?.submitMethod
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * ETS payloads and unknown types fall back to "USA" when no region is given; a visa config
     * with no region gives null.
     */
    val residence: String? get() {
        return when (serviceType) {
            Constants.SERVICE_TYPE_VISA -> {
                with(dataByType as DraftVisaStatus) {
                    config?.regionOfResidence
                }
            }
            ExtraServiceType.FASTLANE, ExtraServiceType.PASSPORT -> {
                with(dataByType as ETSOrderInfo) {
                    service?.attributes?.regionOfResidence ?: "USA"
                }
            }
            else -> {
                "USA"
            }
        }
    }

    /**
     * The second clause only holds when the first one already does, so this is true exactly when
     * shipment is non-null.
     */
    val hasShipment: Boolean
        get() = shipment != null || (shipment != null && serviceType == ExtraServiceType.PASSPORT)

    /**
     * Holds the cart_item object found in a payload's currentCart field.
     */
    @Parcelize
    class CurrentCart(
        @SerializedName("cart_item")
        @Expose val item: CartDraftItemResponse
    ):Parcelable
    /**
     * Cart line fields; productType is what unitCurrency compares against "VISA" and
     * "AIRPORT_SERVICES".
     */
    @Parcelize
    class CartDraftItemResponse(
        @SerializedName("status")
        @Expose val status: String?,
        @SerializedName("product_type")
        @Expose val productType: String?,
        @SerializedName("cart_id")
        @Expose val cartId: Int?,
        @SerializedName("id")
        @Expose val id: Int?
    ):Parcelable
}
