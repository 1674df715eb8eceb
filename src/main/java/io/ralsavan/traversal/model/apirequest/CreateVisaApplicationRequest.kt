/*
 * Holds the data for creating a visa application, and doubles as the response model through
 * BaseResponseModel. Fields marked with @SerializedName map to JSON keys through Gson, while the
 * unannotated fields carry client-side state. The same object is also passed between Android
 * components by hand-written Parcelable code. writeToParcel and CREATOR.createFromParcel must
 * visit the same fields in the same order. A nullable value is written as a presence int (1 or 0)
 * followed by the value, and a list as a flag, its size, then its elements. The nested VisaInfo
 * class uses the same scheme.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.apiresponse.BaseResponseModel
import io.ralsavan.traversal.model.apiresponse.GetShippingFeeResposne
import io.ralsavan.traversal.model.visa.VisaProduct

/**
 * createFromParcel passes every field positionally, so adding, removing or reordering a
 * constructor parameter means updating that call and both parcel methods together.
 */
data class CreateVisaApplicationRequest(
    @SerializedName("package_id")
    @Expose
    var packageId: Int? = null,

    @SerializedName("visa_info")
    @Expose
    var visaInfo: VisaInfo? = null,

    @SerializedName("state")
    @Expose
    var state: String? = null,

    var deliveryInfo: ApplyVisaDeliveryInfo = ApplyVisaDeliveryInfo(),

    @SerializedName("id")
    @Expose
    var applicationId: Int? = null,

    @SerializedName("extended_services")
    @Expose
    var extendServices: List<Int>? = null, // list extenddService id

    @SerializedName("extended_service_details")
    @Expose
    var extendServicesDetail: List<VisaProduct.ExtendService?>? = null,

    @SerializedName("surname")
    @Expose
    var surname: String? = null,

    @SerializedName("given_name")
    @Expose
    var givenName: String? = null,

    @SerializedName("input_pods")
    @Expose
    var inputPods: List<Pods>? = null,

    @Expose
    val remark: String? = null,

    var validation: Boolean? = false,

    var entryDate: Long? = null,

    var shippingCost: Double = -0.0,

    var from: String? = null,

    var to: String? = null,

    var isExpiredPassportBeforeVisa: Boolean? = false,
    var destinationCountry: Country? = null,
    var shippingFees: List<GetShippingFeeResposne>? = null,
    var phone: String? = null,
    var validationErrorCode: String? = null

) : BaseResponseModel<CreateVisaApplicationRequest>(),
    Parcelable {

    /**
     * Returns a name only when both parts are non-empty, so given "An" with surname "Le" gives "An
     * Le", but given "An" with a null surname gives "".
     */
    val fullName: String get() {
        return if (givenName.isNullOrEmpty() || surname.isNullOrEmpty()) ""
        else "${givenName} ${surname}"
    }

    /**
     * Prefixes the application id when both names are present, so id 12 with "An" and "Le" gives
     * "#12 - An Le". Without both names it falls back to the localized placeholder filled with the
     * id, or to "" when there is no id either.
     */
    val fullNameTraveler: String get() {
        return if (givenName.isNullOrEmpty() || surname.isNullOrEmpty()) {
            if (applicationId != null) TraversalApp.localizedString(
                "place_holder_passport_name",
                applicationId.toString()
            ) else ""
        } else {
            "#$applicationId - ${givenName} ${surname}"
        }

    }

    /**
     * The order of writes here is the parcel format that createFromParcel reads back. Each
     * optional value writes 1 and the value, or just 0 when it is null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        packageId?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        visaInfo?.run {
            parcel.writeInt(1)
            this.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // writeString handles null itself, so strings need no presence flag.
        parcel.writeString(state)

        // deliveryInfo is non-null and is written with no flag, and the reader constructs it
        // unconditionally.
        deliveryInfo.writeToParcel(parcel, 0)

        applicationId?.also {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // A list is written as a flag, its size and then its elements, so [4, 9] becomes 1, 2, 4,
        // 9 and null becomes a single 0.
        extendServices?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeInt(it)
            }
        } ?: parcel.writeInt(0)

        // Entries in this list may be null, so each element gets its own presence flag ahead of
        // its data.
        extendServicesDetail?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                if (it == null)
                    parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                }
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(surname)
        parcel.writeString(givenName)

        // Elements here have no per-element flag, because the list type does not admit null
        // entries.
        inputPods?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(remark)

        // A nullable Boolean takes two ints: null writes 0, false writes 1, 0 and true writes 1,
        // 1.
        validation?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        // The flag is an int but the value is a long, and the reader must use readLong to stay
        // aligned.
        entryDate?.also {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)

        // shippingCost is non-null and is written directly with no flag.
        parcel.writeDouble(shippingCost)
        parcel.writeString(from)
        parcel.writeString(to)

        isExpiredPassportBeforeVisa?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        destinationCountry?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // Elements are written without per-element flags, in the same way as inputPods.
        shippingFees?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(phone)

        parcel.writeString(validationErrorCode)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreateVisaApplicationRequest> {
        /**
         * Every read consumes exactly what the matching write produced. A single skipped or extra
         * read shifts every later field onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): CreateVisaApplicationRequest {
            // nullable values are preceded by a presence flag, lists by their size
            val packageId = if (parcel.readInt() != 0) parcel.readInt() else null
            val visaInfo = if (parcel.readInt() != 0) VisaInfo.CREATOR.createFromParcel(parcel) else null
            val state = parcel.readString()
            // Reads deliveryInfo with no flag, mirroring the unconditional write.
            val deliveryInfo = ApplyVisaDeliveryInfo.CREATOR.createFromParcel(parcel) as ApplyVisaDeliveryInfo
            val applicationId = if (parcel.readInt() != 0) parcel.readInt() else null
            val extendServices = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) { add(parcel.readInt()) }
                }
            } else null
            // Reads a per-element flag before each entry, so null elements are restored as null.
            val extendServicesDetail = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<VisaProduct.ExtendService?>(size).apply {
                    repeat(size) {
                        add(
                            if (parcel.readInt() != 0)
                                VisaProduct.ExtendService.CREATOR.createFromParcel(parcel) as VisaProduct.ExtendService
                            else null
                        )
                    }
                }
            } else null
            val surname = parcel.readString()
            val givenName = parcel.readString()
            val inputPods = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Pods>(size).apply {
                    // parcelableCreator looks up the Pods creator by its reified type, and each
                    // element is read back to back with no flags.
                    repeat(size) { add(parcelableCreator<Pods>().createFromParcel(parcel) as Pods) }
                }
            } else null
            val remark = parcel.readString()
            // This decodes the two-int Boolean: 0 gives null, and otherwise the second int chooses
            // true or false.
            val validation = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val entryDate = if (parcel.readInt() != 0) parcel.readLong() else null
            val shippingCost = parcel.readDouble()
            val from = parcel.readString()
            val to = parcel.readString()
            val isExpiredPassportBeforeVisa = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val destinationCountry =
                if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) as Country else null
            val shippingFees = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<GetShippingFeeResposne>(size).apply {
                    repeat(size) {
                        add(GetShippingFeeResposne.CREATOR.createFromParcel(parcel) as GetShippingFeeResposne)
                    }
                }
            } else null
            val phone = parcel.readString()
            val validationErrorCode = parcel.readString()
            // Arguments are positional and must follow the constructor's parameter order.
            return CreateVisaApplicationRequest(
                packageId,
                visaInfo,
                state,
                deliveryInfo,
                applicationId,
                extendServices,
                extendServicesDetail,
                surname,
                givenName,
                inputPods,
                remark,
                validation,
                entryDate,
                shippingCost,
                from,
                to,
                isExpiredPassportBeforeVisa,
                destinationCountry,
                shippingFees,
                phone,
                validationErrorCode
            )
        }

        /**
         * Required by Parcelable.Creator, and returns an array of nulls of the requested length.
         */
        override fun newArray(size: Int): Array<CreateVisaApplicationRequest?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Wraps the visa_product_details JSON object, so the product sits one level deeper than the
     * request itself.
     */
    class VisaInfo(
        @SerializedName("visa_product_details")
        @Expose
        var visaProductDetails: VisaProduct? = null
    ): Parcelable {

        /**
         * Writes a presence flag, then the product's own parcel data when the product is present.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            visaProductDetails?.also {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<VisaInfo> {
            /**
             * Reads the flag written by writeToParcel, and builds the product only when the flag
             * is non-zero.
             */
            override fun createFromParcel(parcel: Parcel): VisaInfo {
                return VisaInfo(
                    if (parcel.readInt() != 0) VisaProduct.CREATOR.createFromParcel(parcel) as VisaProduct else null
                )
            }

            override fun newArray(size: Int): Array<VisaInfo?> {
                return arrayOfNulls(size)
            }
        }

    }
}
