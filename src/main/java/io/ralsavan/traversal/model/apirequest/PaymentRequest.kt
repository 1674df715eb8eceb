/*
 * Holds a payment submission that Gson can serialize, data binding can observe, and an Android
 * Parcel can carry. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: cart id, method, total, description, then selected item ids. An int flag of 1 or 0 comes
 * before each nullable number and before the list.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("cart_id")
    @Expose
    var cartId: Int? = null,
    @SerializedName("method")
    @Expose
    var method: String? = null,
    @SerializedName("total")
    @Expose
    var total: Double? = null,
    @SerializedName("description")
    @Expose
    var description: String? = null,
    @Expose
    @SerializedName("items_selected")
    val itemsSelected: List<Int>? = null

) : BaseObservable(), Parcelable {

    /**
     * This property reads and writes the same backing value as description, so a binding on it and
     * the serialized description field stay in step. The setter notifies listeners with id 160.
     */
    var promoCode: String?
        @Bindable
        get() = description
        set(value) {
            description = value
            notifyPropertyChanged(160)
        }

    companion object CREATOR : Parcelable.Creator<PaymentRequest> {
        override fun createFromParcel(parcel: Parcel): PaymentRequest {
            return PaymentRequest(
                if (parcel.readInt() != 0) parcel.readInt() else null, with(parcel) {
                    readString()
                },
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                with(parcel) {
                    readString()
                },
                if (parcel.readInt() != 0) {
                    // For example, the written ints 1, 2, 5, 9 produce the list [5, 9], and a lone
                    // 0 produces null.
                    val size = parcel.readInt()
                    MutableList(size) {
                        parcel.readInt()
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The flag is needed because writeInt and writeDouble cannot encode null, while
            // writeString records a null string by itself.
            if(cartId != null) {
                writeInt(1)
                writeInt(cartId!!)
            } else {
                writeInt(0)
            }
            writeString(method)
            if(total != null) {
                writeInt(1)
                writeDouble(total!!)
            } else {
                writeInt(0)
            }
            writeString(description)
            if (itemsSelected != null) {
                writeInt(1)
                // The size is written before the elements so createFromParcel knows how many ints
                // to read back.
                writeInt(itemsSelected.size)
                for (temp in itemsSelected) {
                    writeInt(temp)
                }
            } else {
                writeInt(0)
            }
        }
    }
}
