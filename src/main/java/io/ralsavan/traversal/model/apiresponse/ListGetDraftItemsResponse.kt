/*
 * Holds a paginated draft-items response that is deserialized by Gson and passed through a Parcel;
 * it derives a cart id, the visa-type items and the distinct currencies from data. Parceling
 * writes each field as a 1/0 presence flag followed by its value. createFromParcel reads the
 * fields back in the same order: data, limit, offset, success, total. Because data is a var, the
 * derived values reflect whatever list is assigned when they are read.
 */
package io.ralsavan.traversal.model.apiresponse

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.util.common.Constants

data class ListGetDraftItemsResponse(
    @SerializedName("data")
    @Expose
    var data: List<GetDraftItemsResponse>? = null,
    @SerializedName("limit")
    @Expose
    val limit: Int? = null,
    @SerializedName("offset")
    @Expose
    val offset: Int? = null,
    @SerializedName("success")
    @Expose
    val success: Boolean? = null,
    @SerializedName("total_count")
    @Expose
    val total: Int? = null
) : Parcelable {

    /**
     * Returns the cartId of the first item whose currentCart.item.cartId is non-null; it is null
     * when data is null or when no item has a cart id.
     */
    val cartId: Int? get() {
        data?.run {
            val draftItem = find {
                it.currentCart?.item?.cartId != null
            }
            return draftItem?.currentCart?.item?.cartId
        } ?: return null
    }

    /**
     * Never null: it is an empty list when data is null, and otherwise keeps the items whose
     * serviceType equals Constants.SERVICE_TYPE_VISA, in their original order.
     */
    val visaData: List<GetDraftItemsResponse> get() {
        return mutableListOf<GetDraftItemsResponse>().apply {
            data?.forEach {
                if (it.serviceType == Constants.SERVICE_TYPE_VISA) add(it)
            }
        }
    }

    /**
     * Distinct non-null currencies in first-seen order; for example, "USD", "EUR", "USD", null
     * give ["USD", "EUR"].
     */
    val listCurrency: List<String> get() {
        return mutableListOf<String>().apply {
            data?.forEach {
                if (!contains(it.unitCurrency)) {
                    it.unitCurrency?.let { unitCurrency -> add(unitCurrency) }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the count and then each item in place; GetDraftItemsResponse must read back
        // exactly what its writeToParcel wrote.
        data?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.count())
            it.forEach { getVouche ->
                getVouche.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        limit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        offset?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Written as a flag followed by 1 or 0, so null, false and true stay distinct.
        success?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        total?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<ListGetDraftItemsResponse> {
        override fun createFromParcel(parcel: Parcel): ListGetDraftItemsResponse {
            return ListGetDraftItemsResponse(
                parcel.run {
                    if (readInt() != 0) {
                        val listDraftItem = mutableListOf<GetDraftItemsResponse>().apply {
                            // The count is read once as the repeat argument, and each entry is
                            // built by the creator that parcelize provides for
                            // GetDraftItemsResponse.
                            repeat(readInt()) {
                                add(parcelableCreator<GetDraftItemsResponse>().createFromParcel(parcel))
                            }
                        }
                        listDraftItem
                    } else null
                },
                parcel.run {
                    if (readInt() != 0) readInt() else null
                },
                parcel.run {
                    if (readInt() != 0) readInt() else null
                },
                parcel.run {
                    // The first readInt is the presence flag, and the second gives the boolean
                    // value.
                    if (readInt() != 0) readInt() != 0 else null
                },
                parcel.run {
                    if (readInt() != 0) readInt() else null
                }
            )
        }

        override fun newArray(size: Int): Array<ListGetDraftItemsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
