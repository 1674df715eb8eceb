/*
 * Holds a question group read from JSON, made of a conditions object and a list of Pods taken from
 * the "action" key, and passes it between Android components as a Parcel. writeToParcel and the
 * Parcel constructor must mirror each other. Each nullable part is preceded by a 1/0 presence
 * flag, and the list also carries its size before its items. QuestionConditions is nested inside
 * and parcels as a single string.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionPods(
        @Expose
        @SerializedName("conditions")
        val conditions: QuestionConditions? = null,
        @Expose
        @SerializedName("action")
        val listQuestion: List<Pods>? = null
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes. For example, flag 1 then a conditions string,
     * then flag 1, count 2 and two Pods. A flag of 0 gives null rather than an empty list.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) QuestionConditions.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) ArrayList<Pods>().apply {
                val count = parcel.readInt()
                for (i in 0 until count) {
                    this.add(parcelableCreator<Pods>().createFromParcel(parcel))
                }
            } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (conditions != null) {
            parcel.writeInt(1)
            conditions?.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)

        if (listQuestion != null) {
            parcel.writeInt(1)
            // The size follows the flag so the reader knows how many Pods to read. An empty list
            // writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(listQuestion.size)
            listQuestion?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionPods> {
        override fun createFromParcel(parcel: Parcel): QuestionPods {
            return QuestionPods(parcel)
        }

        override fun newArray(size: Int): Array<QuestionPods?> {
            return arrayOfNulls(size)
        }
    }

    data class QuestionConditions(
            @Expose
            @SerializedName("corporation_type")
            val type: String? = null
    ) : Parcelable {

        /**
         * readString may return null, so a conditions object written with a null type reads back
         * with a null type.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QuestionConditions> {
            override fun createFromParcel(parcel: Parcel): QuestionConditions {
                return QuestionConditions(parcel)
            }

            override fun newArray(size: Int): Array<QuestionConditions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
