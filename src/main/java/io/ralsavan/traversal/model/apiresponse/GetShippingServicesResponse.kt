/*
 * Holds a shipping-services API response that Gson fills from JSON and that an Android Parcel
 * carries between components; the nested ShippingService does the same for each entry. The derived
 * properties all start from activeShippingServices, which keeps only entries whose status is
 * "active" in any letter case. As a result, listId and listShippingServicesDisplay return arrays
 * of the same length and order, so index i in one matches index i in the other. writeToParcel and
 * createFromParcel must handle the same fields in the same order, with a leading 1 or 0 int flag
 * before each nullable value.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.model.apirequest.PropertiesShipping

class GetShippingServicesResponse(
    @SerializedName("id")
    @Expose
    val id: Int? = null,
    @SerializedName("need_shipping")
    @Expose
    val needShipping: Boolean = false,
    @SerializedName("pay_on_delivery")
    @Expose
    val payOnDelivery: Boolean = false,
    @SerializedName("shipping_services")
    @Expose
    val shippingServices: List<ShippingService>? = null
) : Parcelable {

    /**
     * Recomputed on every access: it is null when shippingServices is null, and an empty list when
     * no entry is active.
     */
    val activeShippingServices: List<ShippingService>? get() {
        return shippingServices?.filter { it.isActive() }
    }

    /**
     * Empty when shippingServices is null; for example, entries with statuses "active", "ACTIVE"
     * and "inactive" yield two ids.
     */
    val listId: Array<Int> get() {
        return mutableListOf<Int>().apply {
            activeShippingServices?.forEach {
                add(it.id)
            }
        }.toTypedArray()
    }

    /**
     * When serviceOnly is false, each element is the display text, such as "Express (USD 50)";
     * when it is true, each element is only the bare service name.
     */
    fun listShippingServicesDisplay(serviceOnly: Boolean): Array<String> {
        return mutableListOf<String>().apply {
            activeShippingServices?.forEach {
                if (serviceOnly == false) add(it.display)
                else add(it.service)
            }
        }.toTypedArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a flag of 1 followed by the value, or only a 0 when id is null; createFromParcel
        // reads this flag first.
        id?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (needShipping) 1 else 0)
        parcel.writeInt(if (payOnDelivery) 1 else 0)
        // Layout is flag, count, then each entry written in place, so an empty list writes 1 and 0
        // and reads back as an empty list, not as null.
        shippingServices?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.count())
            it.forEach { shippingService ->
                shippingService.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<GetShippingServicesResponse> {
        override fun createFromParcel(parcel: Parcel): GetShippingServicesResponse {
            return GetShippingServicesResponse(
                parcel.run {
                    // Arguments follow the write order, and the readInt in each condition consumes
                    // the flag before the value is read.
                    if (readInt() != 0) readInt() else null
                },
                parcel.run {
                    if (readInt() != 0) true else false
                },
                parcel.run {
                    if (readInt() != 0) true else false
                },
                parcel.run {
                    // Reads the count and then that many entries; each nested ShippingService read
                    // advances the same parcel.
                    if (readInt() != 0) {
                        val listShippingService: MutableList<ShippingService> = mutableListOf<ShippingService>().apply {
                            val listSize = readInt()
                            repeat(times = listSize) {
                                add(ShippingService.CREATOR.createFromParcel(parcel))
                            }
                        }
                        listShippingService
                    } else null
                }
            )
        }

        override fun newArray(size: Int): Array<GetShippingServicesResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * These fields have no SerializedName, so the JSON keys must match the property names.
     */
    class ShippingService(
        @Expose
        val id: Int,
        @Expose
        val status: String,
        @Expose
        val carrier: String,
        @Expose
        val service: String,
        @Expose
        val price: Int,
        @Expose
        val currency: String,
        @Expose
        val properties: PropertiesShipping? = null
    ) : Parcelable {

        fun isActive(): Boolean {
            // The comparison ignores case, so "Active" also counts as active.
            return status.equals("active", true)
        }

        val display: String get() {
            // For example, service "Express", currency "USD" and price 50 give "Express (USD 50)".
            return "$service ($currency $price)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(status)
            parcel.writeString(carrier)
            parcel.writeString(service)
            parcel.writeInt(price)
            parcel.writeString(currency)
            // After the flag, PropertiesShipping writes its own fields, and the reader must
            // consume exactly those.
            properties?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: parcel.writeInt(0)
        }

        companion object CREATOR : Parcelable.Creator<ShippingService> {
            override fun createFromParcel(parcel: Parcel): ShippingService {
                return ShippingService(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.run { if (readInt() != 0) PropertiesShipping.CREATOR.createFromParcel(parcel) else null }
                )
            }

            override fun newArray(size: Int): Array<ShippingService?> {
                return arrayOfNulls(size)
            }
        }
    }
}
