/*
 * Holds a traveler's scan flags, the selected name and two maps of boolean flags. Gson reads and
 * writes it as JSON, and it is passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order and layout, because a Parcel
 * carries no field names. Each nullable boolean or map is preceded by an int that marks whether it
 * is present.
 */
package io.ralsavan.traversal.model.apirequest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ETSConfig(
   @Expose
   @SerializedName("traveler_id")
   var travelerId : String?= null,

   @Expose
   @SerializedName("passport_scanned")
   var passportScanned : Boolean?= false,

   @Expose
   @SerializedName("id_scanned")
   var idScanned : Boolean?= false,

   @Expose
   @SerializedName("selected_traveler_full_name")
   var selectedTravelerName : String?= null,

   @Expose
   @SerializedName("category_touched")
   var categoryTouched : HashMap<String, HashMap<String, Boolean>>? = null,

   @Expose
   @SerializedName("saved_applications")
   var saveApplication : HashMap<String, Boolean>? = null

         ) : Parcelable {
   /**
    * Reads values in exactly the order writeToParcel wrote them. A 0 presence int restores null,
    * so a null passportScanned comes back as null, not the default false.
    */
   constructor(parcel: Parcel) : this(
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
      if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
      parcel.readString(),
      if (parcel.readInt() != 0) {
         // The nested map is laid out as outer size, then for each entry its key, inner size and
         // inner key/flag pairs, with each flag stored as an int.
         val map = hashMapOf<String, HashMap<String, Boolean>>()
         repeat(parcel.readInt()) {
            val key = parcel.readString()
            val value = hashMapOf<String, Boolean>()
            repeat(parcel.readInt()) {
               value[parcel.readString()] = parcel.readInt() != 0
            }
            map[key] = value
         }
         map
      } else null,
      if (parcel.readInt() != 0) {
         val map = hashMapOf<String, Boolean>()
         repeat(parcel.readInt()) {
            val key = parcel.readString()
            map[key] = parcel.readInt() != 0
         }
         map
      } else null,
   ) {
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(travelerId)
      // A set flag is written as 1 followed by its value as 1 or 0, and a null flag as a single 0,
      // so true becomes 1, 1.
      parcel.writeInt(if (passportScanned != null) 1 else 0)
      if (passportScanned != null)
         parcel.writeInt(if (passportScanned!!) 1 else 0)
      parcel.writeInt(if (idScanned != null) 1 else 0)
      if (idScanned != null)
         parcel.writeInt(if (idScanned!!) 1 else 0)
      parcel.writeString(selectedTravelerName)
      parcel.writeInt(if (categoryTouched != null) 1 else 0)
      // For categoryTouched = {"a": {"x": true}} this writes 1, 1, "a", 1, "x", 1.
      if (categoryTouched != null) {
         parcel.writeInt(categoryTouched!!.size)
         for ((key, innerMap) in categoryTouched!!) {
            parcel.writeString(key)
            parcel.writeInt(innerMap.size)
            for ((innerKey, value) in innerMap) {
               parcel.writeString(innerKey)
               parcel.writeInt(if (value) 1 else 0)
            }
         }
      }
      parcel.writeInt(if (saveApplication != null) 1 else 0)
      if (saveApplication != null) {
         parcel.writeInt(saveApplication!!.size)
         for ((key, value) in saveApplication!!) {
            parcel.writeString(key)
            parcel.writeInt(if (value) 1 else 0)
         }
      }

   }

   override fun describeContents(): Int {
      return 0
   }

   /**
    * Android finds this object by the name CREATOR to rebuild instances; newArray returns an array
    * of nulls for the caller to fill.
    */
   companion object CREATOR : Parcelable.Creator<ETSConfig> {
      override fun createFromParcel(parcel: Parcel): ETSConfig {
         return ETSConfig(parcel)
      }

      override fun newArray(size: Int): Array<ETSConfig?> {
         return arrayOfNulls(size)
      }
   }
}
