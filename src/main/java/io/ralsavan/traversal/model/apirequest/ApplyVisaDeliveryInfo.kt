/*
 * Holds the delivery part of a visa application: Gson maps the exposed properties to and from JSON
 * keys, data binding observes the display field, and the Parcel methods carry the whole object
 * between Android components. writeToParcel and Creator.createFromParcel must move the same values
 * in the same order, with a 1 or 0 presence int before each nullable object or number. equals and
 * hashCode are written out by hand over the sixteen constructor properties.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannedString

import androidx.core.text.HtmlCompat
import androidx.databinding.BaseObservable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.model.MailingAddress
import io.ralsavan.traversal.model.ShippingContact
import io.ralsavan.traversal.model.ShippingLabel
import io.ralsavan.traversal.model.ShippingService

data class ApplyVisaDeliveryInfo(
    @Expose
    var id: String? = null,
    @Expose
    @SerializedName("recipient_full_name")
    var recipientName: String? = null,
    @Expose
    @SerializedName("consulate_code")
    var consulateCode: String? = "1",
    @Expose
    @SerializedName("shipment_type")
    var shipmentType: String? = "1",
    @Expose
    @SerializedName("shipping_address")
    var shippingAddress: MailingAddress? = MailingAddress(),
    @Expose
    @SerializedName("shipping_contact")
    var shippingContact: ShippingContact? = ShippingContact(),
    @Expose
    @SerializedName("pickup_at_consulate")
    var pickupAtConsulate: Boolean? = false,
    @Expose
    @SerializedName("shipping_service")
    var shippingService: Int? = null,
    @Expose
    @SerializedName("shipping_price")
    var shippingPrice: Int? = null,
    @Expose
    @SerializedName("shipping_carrier")
    var shippingCarrier: String = "",
    @Expose
    @SerializedName("shipping_service_name")
    var shippingServiceName: String? = null,
    @Expose
    @SerializedName("shipping_label")
    var shippingLabel: ShippingLabel? = null,
    @Expose
    var properties: PropertiesShipping? = null,
    @Expose
    var contactInfo: ApplyVisaContactInfo? = null,
    var serviceType: String? = null,
    var packageId: String? = null
) : BaseObservable(), Parcelable {

    /**
     * Declared outside the constructor, so it is not parceled, compared, hashed or copied; an
     * instance built by the Creator or by copy() starts back at its default. Each assignment
     * notifies binding observers under the given id.
     */
    var shippingServiceDisplay: String? = ""
        set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(178)
        }

    /**
     * Null unless the shipping contact exists and has both a non-blank surname and a non-blank
     * given name; only then does the contact format the full name itself. isNullOrBlank also
     * treats a missing contact as blank.
     */
    val name: String? get() {
        if (shippingContact?.surname.isNullOrBlank()) return null
        if (shippingContact?.givenName.isNullOrBlank()) return null
        return shippingContact?.getFullNameDisplay()
    }

    /**
     * Builds a tracking link for the FedEx carrier and plain text for any other carrier. Example:
     * carrier FedEx with number 123 gives an anchor whose visible text is 123, while another
     * carrier with number 123 gives a plain SpannedString reading 123.
     */
    fun getTrackingNumberLink(): Spanned {
        val str = if (shippingCarrier == ShippingService.FEDEX_SERVICE) {
            "<a href='https://www.fedex.com/apps/fedextrack/?action=track&trackingnumber=${shippingLabel?.trackingNumber}'>${shippingLabel?.trackingNumber}</a>"
        } else {
            shippingLabel?.trackingNumber ?: ""
        }
        // The equality test tells plain text from HTML: the raw number is wrapped as is, and the
        // anchor string is parsed into a clickable span. When the number is null, the empty
        // fallback is not equal to null, so it goes through fromHtml and yields an empty result.
        return if (str == shippingLabel?.trackingNumber) SpannedString(str) else HtmlCompat.fromHtml(str, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The write order is a contract with createFromParcel below. Adding, removing or reordering a
     * line here needs the same change there, or every later value is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recipientName)
        parcel.writeString(consulateCode)
        parcel.writeString(shipmentType)
        // A 1 means the object follows; a lone 0 stands for null, which the reader turns back into
        // null. Nested objects are written with flags 0.
        if (shippingAddress != null) {
            parcel.writeInt(1)
            shippingAddress?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (shippingContact != null) {
            parcel.writeInt(1)
            shippingContact?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Booleans and Ints go as a presence flag followed by the value, so true is written as 1,
        // 1 and null as a single 0.
        if (pickupAtConsulate != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (pickupAtConsulate!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (shippingService != null) {
            parcel.writeInt(1)
            parcel.writeInt(shippingService!!)
        } else {
            parcel.writeInt(0)
        }
        if (shippingPrice != null) {
            parcel.writeInt(1)
            parcel.writeInt(shippingPrice!!)
        } else {
            parcel.writeInt(0)
        }
        // shippingCarrier is non-null, so it is written with no flag, and the reader asserts
        // non-null with !!.
        parcel.writeString(shippingCarrier)
        parcel.writeString(shippingServiceName)
        if (shippingLabel != null) {
            parcel.writeInt(1)
            shippingLabel?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (properties != null) {
            parcel.writeInt(1)
            properties?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (contactInfo != null) {
            parcel.writeInt(1)
            contactInfo?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(serviceType)
        parcel.writeString(packageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the same sixteen properties that hashCode folds, so equal objects hash alike.
     * shippingServiceDisplay and registered observers take no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyVisaDeliveryInfo) return false

        if (id != other.id) return false
        if (recipientName != other.recipientName) return false
        if (consulateCode != other.consulateCode) return false
        if (shipmentType != other.shipmentType) return false
        if (shippingAddress != other.shippingAddress) return false
        if (shippingContact != other.shippingContact) return false
        if (pickupAtConsulate != other.pickupAtConsulate) return false
        if (shippingService != other.shippingService) return false
        if (shippingPrice != other.shippingPrice) return false
        if (shippingCarrier != other.shippingCarrier) return false
        if (shippingServiceName != other.shippingServiceName) return false
        if (shippingLabel != other.shippingLabel) return false
        if (properties != other.properties) return false
        if (contactInfo != other.contactInfo) return false
        if (serviceType != other.serviceType) return false
        if (packageId != other.packageId) return false

        return true
    }

    /**
     * Uses a 31-multiplier fold in declaration order, with 0 for each null. shippingCarrier needs
     * no null check.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (recipientName?.hashCode() ?: 0)
        result = 31 * result + (consulateCode?.hashCode() ?: 0)
        result = 31 * result + (shipmentType?.hashCode() ?: 0)
        result = 31 * result + (shippingAddress?.hashCode() ?: 0)
        result = 31 * result + (shippingContact?.hashCode() ?: 0)
        result = 31 * result + (pickupAtConsulate?.hashCode() ?: 0)
        result = 31 * result + (shippingService?.hashCode() ?: 0)
        result = 31 * result + (shippingPrice?.hashCode() ?: 0)
        result = 31 * result + shippingCarrier.hashCode()
        result = 31 * result + (shippingServiceName?.hashCode() ?: 0)
        result = 31 * result + (shippingLabel?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + (contactInfo?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (packageId?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads values by position in constructor order, mirroring writeToParcel. Each readInt() != 0
     * consumes the presence flag before deciding whether a value follows.
     */
    class Creator : Parcelable.Creator<ApplyVisaDeliveryInfo> {
        override fun createFromParcel(parcel: Parcel): ApplyVisaDeliveryInfo {
            return ApplyVisaDeliveryInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) MailingAddress.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) ShippingContact.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) ShippingLabel.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PropertiesShipping.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) ApplyVisaContactInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplyVisaDeliveryInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyVisaDeliveryInfo> = Creator()
    }
}
