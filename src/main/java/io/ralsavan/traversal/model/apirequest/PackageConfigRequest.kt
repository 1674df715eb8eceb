/*
 * Holds a visa package configuration request that Gson maps to snake_case JSON fields and that
 * Android can pass between components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and CREATOR rebuilds the object through the Parcel constructor, which reads them back in
 * that same order. Each nullable field is preceded by a 1/0 presence flag, and each map by its
 * entry count. The writer and reader must therefore always change together.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.model.visa.VisaProduct

import java.util.HashMap

data class PackageConfigRequest(@Expose @SerializedName("destination") val destination: String,
                                @Expose @SerializedName("visa_product_id") val visaProductId: Int,
                                @Expose @SerializedName("region_of_residence") val regionOfResidence: String,
                                @Expose @SerializedName("nationality") val nationality: String,
                                @Expose @SerializedName("entry_date") var entryDate: String,
                                @Expose @SerializedName("exit_date") var exitDate: String,
                                @Expose @SerializedName("visa_product") val visaProduct: VisaProduct? = null,
                                @Expose @SerializedName("traveler_ids") var travelerIds: HashMap<String, String>? = null,
                                @Expose @SerializedName("category_touched") var categoryTouched: HashMap<String, HashMap<String, Boolean>>? = null,
                                @Expose @SerializedName("saved_applications") var saveApplication: HashMap<String, Boolean>? = null) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel wrote them. The !! on each string throws if
     * a null string comes back.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() != 0) VisaProduct.CREATOR.createFromParcel(source) else null,
            if (source.readInt() != 0) {
                HashMap<String, String>().apply {
                    // The entry count is read once, when the range is built, before the loop body
                    // reads any key/value pair.
                    for (i in 0 until source.readInt()) {
                        this[source.readString()!!] = source.readString()!!
                    }
                }
            } else null,
            if (source.readInt() != 0) {
                HashMap<String, HashMap<String, Boolean>>().apply {
                    for (i in 0 until source.readInt()) {
                        this[source.readString()!!] = HashMap<String, Boolean>().apply {
                            for (y in 0 until source.readInt()) {
                                // Booleans travel as ints, and any nonzero value reads back as
                                // true.
                                this[source.readString()!!] = source.readInt() != 0
                            }
                        }
                    }
                }
            } else null,
            if (source.readInt() != 0) {
                HashMap<String, Boolean>().apply {
                    for (i in 0 until source.readInt()) {
                        this[source.readString()!!] = source.readInt() != 0
                    }
                }
            } else null
    )

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here defines the parcel layout. The flags argument is not used, and the
     * nested product is always written with flags 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(destination)
        dest.writeInt(visaProductId)
        dest.writeString(regionOfResidence)
        dest.writeString(nationality)
        dest.writeString(entryDate)
        dest.writeString(exitDate)

        // The presence flag comes first, followed by the product's own data, which
        // VisaProduct.CREATOR reads back.
        if (visaProduct != null) {
            dest.writeInt(1)
            visaProduct.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (travelerIds != null) {
            dest.writeInt(1)
            // A safe call is still needed because travelerIds is a mutable property. For example,
            // {"a":"x"} is written as 1, 1, "a", "x".
            travelerIds?.entries?.run {
                dest.writeInt(size)
                forEach { entry ->
                    dest.writeString(entry.key)
                    dest.writeString(entry.value)
                }
            }
        } else {
            dest.writeInt(0)
        }

        if (categoryTouched != null) {
            dest.writeInt(1)
            // Nested layout: the outer count, then for each key its inner count and key/int pairs.
            // For example, {"c":{"x":true}} is written as 1, 1, "c", 1, "x", 1.
            categoryTouched?.entries?.run {
                dest.writeInt(size)
                forEach { entry ->
                    dest.writeString(entry.key)
                    entry.value.entries.run {
                        dest.writeInt(size)
                        forEach { innerEntry ->
                            dest.writeString(innerEntry.key)
                            dest.writeInt(if (innerEntry.value) 1 else 0)
                        }
                    }
                }
            }
        } else {
            dest.writeInt(0)
        }

        // Uses the same flag, count and key/int layout as the inner maps of categoryTouched.
        if (saveApplication != null) {
            dest.writeInt(1)
            saveApplication?.entries?.run {
                dest.writeInt(size)
                forEach { entry ->
                    dest.writeString(entry.key)
                    dest.writeInt(if (entry.value) 1 else 0)
                }
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageConfigRequest> = object : Parcelable.Creator<PackageConfigRequest> {
            override fun createFromParcel(source: Parcel): PackageConfigRequest = PackageConfigRequest(source)
            override fun newArray(size: Int): Array<PackageConfigRequest?> = arrayOfNulls(size)
        }
    }
}
