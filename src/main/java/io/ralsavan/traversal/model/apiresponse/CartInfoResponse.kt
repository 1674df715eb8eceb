/*
 * Maps a cart-and-checkout JSON response through Gson and turns its payment, cart header and line
 * items into localized display text for the UI, and lets the whole structure travel between
 * Android components as a Parcelable. The outer class holds the payment, the cart header and two
 * lists of line items, and derives totals, currency lists, counts and labels from them on every
 * access. Each line item carries either a visa record or an airport service record, and nearly
 * every getter branches on productType "VISA" or "AIRPORT_SERVICES" to choose which nested object
 * to read. Parceling writes a presence flag before each nullable object and a count before each
 * list, and the creators read them back in exactly the same order.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.ETSOrderInfo
import io.ralsavan.traversal.model.ExtraServiceType
import io.ralsavan.traversal.model.PaymentHistoryType
import io.ralsavan.traversal.model.ReceivedMethod
import io.ralsavan.traversal.model.apirequest.ApplyVisaDeliveryInfo
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.common.CommonHelper

/**
 * Both lists are var and mutable, while payment and cart are read-only; the parcel creator
 * rebuilds all four in constructor order.
 */
data class CartInfoResponse(
    @Expose
    @SerializedName("payment")
    val payment: CheckOutPaymentResponse? = null,
    @Expose
    @SerializedName("cart")
    val cart: AddToCartResponse? = null,
    @Expose
    @SerializedName("service_data")
    var airportServiceData: MutableList<CartItemData> = mutableListOf(),
    @Expose
    @SerializedName("visa_data")
    var visaData: MutableList<CartItemData> = mutableListOf()
) : Parcelable {
    /**
     * A missing payment or a missing total falls back to 0.0 before it goes through
     * CommonHelper.get2DigitsAfterDot, so the text is built from a number even when there is no
     * payment.
     */
    val totalStr: String
        get() = CommonHelper.get2DigitsAfterDot(payment?.total ?: 0.0).toString()

    /**
     * Builds the localized "amount" label, a colon and a space, then the currency drawn smaller,
     * then a space and totalStr; the currency part is empty when there is no payment.
     */
    val totalAmount: SpannableString
        get(){
        val spannable = SpannableStringBuilder()
        // The span scales the text to 75% of its size and is attached only to the currency chunk
        // it is passed with below.
        val colorSpan = RelativeSizeSpan(0.75f)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the following total text from picking up the smaller
        // size.
        spannable
            .append(
                "${TraversalApp.getStringLocalization("amount")}: "
            )
            .append(
                payment?.currency ?: "",
                colorSpan,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(" $totalStr")
        return SpannableString.valueOf(spannable)
    }

    /**
     * Collects distinct currencies in first-seen order, scanning visa items before airport items
     * and skipping null currencies; visa [USD, USD] with airport [EUR, null] gives [USD, EUR].
     * Each access builds a new list, so changing the result does not change the response.
     */
    val listCurrency: MutableList<String>
    get() {
        val list = mutableListOf<String>()
        for (visaObj in visaData){
            if(visaObj.unitCurrency !in list){
                // A null currency passes the membership test above, but let keeps it out of the
                // list.
                visaObj.unitCurrency?.let { list.add(it) }
            }
        }
        for (airportObj in airportServiceData){
            if(airportObj.unitCurrency !in list){
                airportObj.unitCurrency?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * Uses the payment's updatedAt; how a missing value is formatted is left to DateTimeHelper.
     */
    val orderTime: String
        get() {
            return "${TraversalApp.getStringLocalization("order_date")}: " +
                    DateTimeHelper.convertUtcToLocalTime(
                        payment?.updatedAt,
                        DateTimeHelper.DATE_TIME_FORMAT_1
                    )
        }

    val referenceIdDisplay: String
        get() = "${TraversalApp.getStringLocalization("reference_id")}: ${payment?.externalTransactionId}"


    /**
     * Zero stands in for "no cart", so callers cannot tell a missing cart from a cart whose id is
     * 0.
     */
    val cartId: Int
        get() = cart?.id ?: 0

    val cartIdDisplay: String
        get() = "${TraversalApp.getStringLocalization("payment")} #: ${cart?.id}"


    /**
     * Counts visa and airport items together; numOfItemsInt, noOfOrders and itemsCount all use
     * this same sum.
     */
    val numOfItems: String
        get() = "${visaData.size + airportServiceData.size}"

    val numOfItemsInt: Int
        get() = visaData.size + airportServiceData.size

    val noOfOrders: String
        get() = "${TraversalApp.getStringLocalization("number_of_orders")}: ${airportServiceData.size + visaData.size}"
    /**
     * For three items the result is the localized "items" label followed by " (3)".
     */
    val itemsCount: String
        get() = "${TraversalApp.getStringLocalization("items")} (${numOfItemsInt})"

    val paymentMethod: String
        get() = "${TraversalApp.getStringLocalization("payment_method")}: ${GetPaymentOptionsResponse.Companion.getDisplay(payment?.method ?: "")}"

    /**
     * Compares the raw payment status with each PaymentHistoryType value; a null or unrecognized
     * status gives an empty string.
     */
    val paymentStatus: String
        get() = when (payment?.status) {
            PaymentHistoryType.COMPLETED.value -> {
                TraversalApp.getStringLocalization("completed")
            }
            PaymentHistoryType.PENDING.value -> {
                TraversalApp.getStringLocalization("pending")
            }
            PaymentHistoryType.CLOSED.value -> {
                TraversalApp.getStringLocalization("closed")

            }
            PaymentHistoryType.FAILED.value -> {
                TraversalApp.getStringLocalization("failed")
            }
            else -> {
                ""
            }
        }

    /**
     * One cart line item. Only id, productType and productID are required. Message, deletedData
     * and isCheck have no Gson annotations, but they are still written to and read from the
     * parcel.
     */
    data class CartItemData(
        @Expose
        @SerializedName("id")
        val id: Int,
        @Expose
        @SerializedName("cart_id")
        val cartId: Int?=null,
        @Expose
        @SerializedName("status")
        val status: String?=null,
        @Expose
        @SerializedName("product_type")
        val productType: String,
        @Expose
        @SerializedName("product_id")
        val productID: String,
        @Expose
        @SerializedName("created_at")
        val createdAt: String?=null,
        @Expose
        @SerializedName("service_detail")
        val airportServiceData: ETSOrderInfo?=null,
        @Expose
        @SerializedName("visa_data")
        var visaData: VisaStatusResponse?=null,
        var message: String?=null,
        var deletedData: Boolean = false,
        var isCheck: Boolean = true
    ) : Parcelable {
        /**
         * Starts as "", but both known product types overwrite it with the nested value, which may
         * be null. Any other productType keeps the empty string.
         */
        val receiveMethod: String? get() {
            var str: String? = ""
            when (productType) {
                "VISA" -> {
                    str = visaData?.config?.visaProduct?.receiveMethod
                }
                "AIRPORT_SERVICES" -> {
                    str = airportServiceData?.service?.attributes?.receiveMethod
                }
            }
            return str
        }

        /**
         * Follows the same rule as receiveMethod: "" for unknown product types and possibly null
         * for known ones.
         */
        val submitMethod: String? get() {
            var str: String? = ""
            when (productType) {
                "VISA" -> {
                    str = visaData?.config?.visaProduct?.submitMethod
                }
                "AIRPORT_SERVICES" -> {
                    str = airportServiceData?.service?.attributes?.submitMethod
                }
            }
            return str
        }

        /**
         * Airport items without a region and items of unknown type fall back to "USA". Visa items
         * have no fallback and return null when the config is missing.
         */
        val residence: String? get() {
            return when (productType) {
                "VISA" -> {
                    visaData?.config?.regionOfResidence
                }
                "AIRPORT_SERVICES" -> {
                    airportServiceData?.service?.attributes?.regionOfResidence ?: "USA"
                }
                else -> {
                    "USA"
                }
            }
        }

        /**
         * Visa items use the visa record's title; airport items delegate to
         * ETSOrderInfo.getProductInfo.
         */
        fun getProductInfo() : String? {
            return when (productType) {
                "VISA" -> {
                    visaData?.productTitle
                }
                "AIRPORT_SERVICES" -> {
                    airportServiceData?.getProductInfo()
                }
                else -> {
                    ""
                }
            }
        }

        val productTitle: String? get() {
            return when (productType) {
                "VISA" -> {
                    visaData?.productTitle
                }
                "AIRPORT_SERVICES" -> {
                    airportServiceData?.productTitle
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Differs from productTitle only for airport items, which use the record's cart-specific
         * title.
         */
        val productTitleCart: String? get() {
            return when (productType) {
                "VISA" -> {
                    visaData?.productTitle
                }
                "AIRPORT_SERVICES" -> {
                    airportServiceData?.productTitleCart
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * For a visa, gives the destination country name looked up from its ISO3 code, a newline,
         * then the processing time text; airport items delegate.
         */
        fun getProductInfoOverview() : String? {
            return when (productType) {
                "VISA" -> {
                    "${CommonHelper.getNameByIso3(visaData?.config?.destination)}\n" + "${visaData?.processTimeString}"
                }
                "AIRPORT_SERVICES" -> {

                    airportServiceData?.getProductInfoOverview()
                }
                else -> {
                    ""
                }
            }
        }


        /**
         * The visa branch matches getProductInfoOverview; only the airport branch switches to the
         * cart-specific overview.
         */
        val productInfoOverviewCart: String? get() {
            return when (productType) {
                "VISA" -> {
                    "${CommonHelper.getNameByIso3(visaData?.config?.destination)}\n" + "${visaData?.processTimeString}"
                }
                "AIRPORT_SERVICES" -> {
                    airportServiceData?.productInfoOverviewCart
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * The "return" in the else branch leaves the whole function, so unknown product types give
         * "" and skip the formatting step. Missing prices become 0.0 before formatting.
         */
        fun getUnitPrice() : String {
            val price = when (productType) {
                "VISA" -> {
                    visaData?.summary?.total?.toDouble() ?: 0.0
                }
                "AIRPORT_SERVICES" -> {
                    airportServiceData?.price?.price ?: 0.0
                }
                else -> return ""
            }
            return CommonHelper.get2DigitsAfterDot(price).toString()
        }

        /**
         * Feeds the outer listCurrency, so an item of an unknown product type adds "" to that
         * list.
         */
        val unitCurrency: String? get() {
           return when (productType) {
                "VISA" -> {
                    visaData?.summary?.currency
                }
                "AIRPORT_SERVICES" -> {
                   airportServiceData?.price?.currency
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Always reads the visa record's shipment contact, whatever productType is.
         */
        val contactPhone : String
            get() = "${TraversalApp.getStringLocalization("phone")}: ${visaData?.shipment?.shippingContact?.phone}"


        /**
         * Visa items count applications and airport items count travelers, with a missing count
         * shown as "0"; unknown product types give "".
         */
        fun getNumOfApp() : String {
            return when (productType) {
                "VISA" -> {
                    (visaData?.numOfApplication ?: 0).toString()
                }
                "AIRPORT_SERVICES" -> {

                    (airportServiceData?.numOfTraveler ?: 0).toString()
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Returns null when the selected record or its summary is missing, but an empty spannable
         * for unknown product types.
         */
        fun getSpannableUnitPrice() : SpannableString? {
            return when (productType) {
                "VISA" -> {
                    visaData?.summary?.getTotalSpannableTotal()
                }
                "AIRPORT_SERVICES" -> {

                    airportServiceData?.summary?.getTotalSpannableTotal()
                }
                else -> {
                    SpannableString("")
                }
            }
        }

        /**
         * Multiplies the unit price by the quantity and prefixes the currency at 75% size. A visa
         * priced 50.0 with 3 applications gives a subtotal of 150.0 before formatting. A missing
         * price or quantity makes the subtotal 0.0.
         */
        fun getSpannableConfigUnitSubtotal() : SpannableString {
            val sub = when (productType) {
                "VISA" -> {
                   val amount = visaData?.visaPrice?.amount ?: 0.0
                    val numberAmount = visaData?.numOfApplication ?: 0
                    val subTotal = amount * numberAmount
                    val str = CommonHelper.get2DigitsAfterDot(subTotal).toString()

                    val spannable = SpannableStringBuilder()
                    val colorSpan = RelativeSizeSpan(0.75f)
                    spannable.append(visaData?.visaPrice?.currency ?: "", colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" $str")
                    SpannableString.valueOf(spannable)
                }
                "AIRPORT_SERVICES" -> {

                    val amount = airportServiceData?.price?.price ?: 0.0
                    // The traveler count is converted with toInt so it can multiply the Double
                    // price.
                    val numberAmount = airportServiceData?.numOfTraveler?.toInt() ?: 0
                    val subTotal = amount * numberAmount
                    val str = CommonHelper.get2DigitsAfterDot(subTotal).toString()

                    val spannable = SpannableStringBuilder()
                    val colorSpan = RelativeSizeSpan(0.75f)
                    spannable.append(airportServiceData?.price?.currency ?: "", colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" $str")
                    SpannableString.valueOf(spannable)
                }
                else -> {
                    SpannableString("")
                }
            }

            return sub
        }

        /**
         * Gives a localized "visa" or "service" label, or "" for other product types.
         */
        fun getServiceTypeDisplay() : String {
            return when (productType) {
                "VISA" -> {
                    TraversalApp.getStringLocalization("visa")

                }
                "AIRPORT_SERVICES" -> {
                    TraversalApp.getStringLocalization("service")
                }
                else -> {
                    ""
                }
            }
        }

        /**
         * Selects the shipment from whichever record productType points to. Both shippingService
         * and getServiceName read shipping details through this.
         */
        fun getShipmentInfo() : ApplyVisaDeliveryInfo? {
            return when (productType) {
                "VISA" -> {
                    visaData?.shipment
                }
                "AIRPORT_SERVICES" -> {

                    airportServiceData?.shipment
                }
                else -> {
                    null
                }
            }
        }

        /**
         * Does not check productType. Any visa shipment counts, but an airport shipment counts
         * only for PASSPORT services, so a FASTLANE item with a shipment gives false.
         */
        val hasShipment : Boolean
            get() {
                if(visaData?.shipment != null){
                    return true
                }
                if(airportServiceData?.shipment != null && airportServiceData?.service?.serviceType == ExtraServiceType.PASSPORT){
                    return true
                }

                return false
            }

        /**
         * ReceivedMethod.mail.name is the enum constant's own name, "mail". Other receive methods
         * give null even when a shipment exists.
         */
        val shippingService: Int?
            get() {
                if (receiveMethod == ReceivedMethod.mail.name) {

                    return getShipmentInfo()?.shippingService
                }
                return null
            }
        /**
         * Stays null for unknown product types, unlike most getters here, which return "". The
         * order of checks matters: the receive method is tested first, so an item that receives by
         * email and submits by mail shows email delivery.
         */
        fun getDeliveryBy() : String? {
            var str: String? = null
            when (productType) {
                "VISA" -> {
                    str = if (receiveMethod == ReceivedMethod.mail.name){
                        TraversalApp.getStringLocalization("delivery_to", CommonHelper.getNameByIso3(residence))
                    } else if (receiveMethod == ReceivedMethod.email.name){
                        TraversalApp.getStringLocalization("email_delivery")
                    } else if (receiveMethod == ReceivedMethod.in_person.name){
                        TraversalApp.getStringLocalization("delivery_at_consulate")
                    } else if (submitMethod == ReceivedMethod.mail.name){
                        TraversalApp.getStringLocalization("delivery_to", CommonHelper.getNameByIso3(residence))
                    } else {
                        ""
                    }
                }
                "AIRPORT_SERVICES" -> {
                    // FASTLANE always shows instant delivery whatever its methods. PASSPORT
                    // follows the visa chain, except that it matches the literal "user_in_person"
                    // instead of ReceivedMethod.in_person. Every other service type gives "".
                    str = when (airportServiceData?.service?.serviceType) {
                        ExtraServiceType.FASTLANE -> {
                            TraversalApp.getStringLocalization("instant_delivery")
                        }
                        ExtraServiceType.PASSPORT -> {
                            if (receiveMethod == ReceivedMethod.mail.name){
                                TraversalApp.getStringLocalization("delivery_to", CommonHelper.getNameByIso3(residence))
                            } else if (receiveMethod == ReceivedMethod.email.name){
                                TraversalApp.getStringLocalization("email_delivery")
                            } else if (receiveMethod == "user_in_person"){
                                TraversalApp.getStringLocalization("user_in_person_submission")
                            } else if (submitMethod == ReceivedMethod.mail.name){
                                TraversalApp.getStringLocalization("delivery_to", CommonHelper.getNameByIso3(residence))
                            } else {
                                ""
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }
            return str
        }
        /**
         * Produces "name (currency price)", with the price interpolated as stored; a name
         * "Express" with USD and 20 gives "Express (USD 20)". It is null when there is no shipping
         * service name, and PASSPORT items show the name without a price.
         */
        fun getServiceName() : String? {
            var str: String? = ""
            when (productType) {
                "VISA" -> {
                    str = if(getShipmentInfo()?.shippingServiceName.isNullOrEmpty()){
                        null
                    } else {
                        "${getShipmentInfo()?.shippingServiceName} (${visaData?.visaPrice?.currency} ${getShipmentInfo()?.shippingPrice})"
                    }
                }
                "AIRPORT_SERVICES" -> {
                    // Other airport service types, like unknown product types, end up with "".
                    str = when (airportServiceData?.service?.serviceType) {
                        ExtraServiceType.FASTLANE -> {
                            if(getShipmentInfo()?.shippingServiceName.isNullOrEmpty()){
                                null
                            } else {
                                "${getShipmentInfo()?.shippingServiceName} (${airportServiceData?.price?.currency} ${getShipmentInfo()?.shippingPrice})"
                            }
                        }
                        ExtraServiceType.PASSPORT -> {
                            if(getShipmentInfo()?.shippingServiceName.isNullOrEmpty()){
                                null
                            } else {
                                "${getShipmentInfo()?.shippingServiceName}"
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                }
            }

            return str
        }

        /**
         * Joins the localized label and productID with a space and no colon.
         */
        val orderNumber: String
            get() = "${TraversalApp.getStringLocalization("order_number")} $productID"

        /**
         * The write order here must exactly match the constructor argument order read in
         * createFromParcel; adding a field means changing both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            // Nullable values are preceded by 1 when present and 0 when null
            if (cartId != null) {
                parcel.writeInt(1)
                parcel.writeInt(cartId)
            } else {
                parcel.writeInt(0)
            }
            // writeString accepts null itself, so these nullable strings need no presence flag.
            parcel.writeString(status)
            parcel.writeString(productType)
            parcel.writeString(productID)
            parcel.writeString(createdAt)
            if (airportServiceData != null) {
                parcel.writeInt(1)
                // The nested record writes itself with flags 0, and ETSOrderInfo.CREATOR reads it
                // back on the other side.
                airportServiceData.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // visaData is a var, so Kotlin cannot smart-cast it; copying it to a local allows the
            // non-null call below.
            val visaData = this.visaData
            if (visaData != null) {
                parcel.writeInt(1)
                visaData.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(message)
            // Booleans are stored as 1 or 0 and read back with "!= 0".
            parcel.writeInt(if (deletedData) 1 else 0)
            parcel.writeInt(if (isCheck) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes a static CREATOR field, which the platform looks up
         * when it unparcels this type.
         */
        companion object CREATOR : Parcelable.Creator<CartItemData> {
            /**
             * Kotlin evaluates arguments left to right, so each inline flag read consumes its
             * presence flag before the nested object or int it guards. productType and productID
             * use !! because they are non-null constructor parameters.
             */
            override fun createFromParcel(parcel: Parcel): CartItemData {
                return CartItemData(
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) ETSOrderInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) VisaStatusResponse.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            /**
             * Gives a sized array of nulls, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<CartItemData?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Writes a flag and then the object for payment and for cart, then each list as a count
     * followed by its items. The airport list comes before the visa list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (payment != null){
            parcel.writeInt(1)
            payment.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (cart != null){
            parcel.writeInt(1)
            cart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The count lets the reader's repeat know how many items follow; an empty list writes only
        // 0.
        parcel.writeInt(airportServiceData.size)
        for (v in airportServiceData){
            v.writeToParcel(parcel, 0)
        }
        parcel.writeInt(visaData.size)
        for (v in visaData){
            v.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel step for step. Counts of 2 and 0 give two airport items and an empty
     * visa list. Fresh mutable lists keep the var list fields mutable after unparceling.
     */
    companion object CREATOR : Parcelable.Creator<CartInfoResponse> {
        override fun createFromParcel(parcel: Parcel): CartInfoResponse {
            return CartInfoResponse(
                if (parcel.readInt() != 0) CheckOutPaymentResponse.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) AddToCartResponse.CREATOR.createFromParcel(parcel) else null,
                mutableListOf<CartItemData>().apply {
                    // Reading the count and then each item in turn consumes exactly the bytes the
                    // matching write loop produced, so the visa count read next lines up.
                    repeat (parcel.readInt()){
                        add(CartItemData.CREATOR.createFromParcel(parcel))
                    }
                },
                mutableListOf<CartItemData>().apply {
                    repeat (parcel.readInt()){
                        add(CartItemData.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<CartInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
