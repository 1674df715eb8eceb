/*
 * Holds one country record that Gson fills from JSON (fields marked @Expose, several mapped to
 * snake_case keys) and that Android passes between components as a Parcelable. displayName picks a
 * label for the language saved in shared preferences, zipCodeRequired flags two countries by ISO
 * alpha-3 code, and getStateDisplayByAb looks up a state label. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, with the state list framed by a presence
 * marker and a count.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.SharedPreferenceHelper

import java.util.ArrayList
import java.util.Locale

data class Country(
    @Expose var name: String? = null,
    @Expose @SerializedName("continent") val continent: String? = null,
    @Expose @SerializedName("currency") val currency: String? = null,
    @Expose @SerializedName("iso_alpha2") var isoAlpha2: String? = null,
    @Expose var imagePassport: String? = null,
    @Expose @SerializedName("iso_alpha3") var isoAlpha3: String? = null,
    @Expose var national: String? = null,
    @Expose @SerializedName("states") var stateList: List<State>? = null,
    @Expose var code: String? = null,
    @Expose var language: String? = null,
    @Expose var zh: String? = null,
    @Expose var vi: String? = null,
    var display: String? = null,
    var isCheck: Boolean = false
) : Parcelable {

    /**
     * Builds a record with every field at its default, then sets only code.
     */
    constructor(code: String) : this(){
        this.code = code
    }

    val displayName: String
        get() {
            // Uppercasing with Locale.ROOT keeps the comparison from depending on the device's
            // locale rules.
            val code = SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext()).uppercase(Locale.ROOT)
            return when (code) {
                // Falls back to name when zh is null or blank, and to an empty string when name is
                // null too; for example zh "" and name "Japan" give "Japan".
                LanguageModel.CHINESE_CODE -> zh.let { if (zh.isNullOrBlank()) name ?: "" else zh ?: "" }
                LanguageModel.VIETNAM_CODE -> vi.let { if (vi.isNullOrBlank()) name ?: "" else vi ?: "" }
                else -> name ?: ""
            }
        }

    val zipCodeRequired: Boolean
        get() {
            // The comparison is case-sensitive, so "usa" gives false.
            return isoAlpha3 == "USA" || isoAlpha3 == "CAN"
        }

    /**
     * Matches states whose abbreviation equals ab, case-sensitively, and returns the display of
     * the first match; with no state list or no match it returns ab unchanged, which may be null.
     */
    fun getStateDisplayByAb(ab: String?): String? {
        val filter =
            stateList?.filter { it.abbreviation.equals(ab) }
        return if ((filter?.size ?: 0) > 0)
            filter?.get(0)?.display
        else ab
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a non-zero marker is followed by the list size and its items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<State>(size).apply {
                // Each State reads itself from the same parcel in sequence, so its format must
                // consume exactly what State.writeToParcel wrote.
                repeat(size) { add(State.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Any change in field order here must be made in the Parcel constructor as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(continent)
        parcel.writeString(currency)
        parcel.writeString(isoAlpha2)
        parcel.writeString(imagePassport)
        parcel.writeString(isoAlpha3)
        parcel.writeString(national)
        // The local copy lets the compiler treat the list as non-null inside the branch.
        val stateList = this.stateList
        if (stateList != null) {
            // Marker 1 tells the reader that a size and that many states follow; marker 0 means
            // the list was null.
            parcel.writeInt(1)
            parcel.writeInt(stateList.size)
            for (state in stateList) {
                state.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(code)
        parcel.writeString(language)
        parcel.writeString(zh)
        parcel.writeString(vi)
        parcel.writeString(display)
        // Stored as 1 or 0 because the reader turns any non-zero int into true.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through this companion, which must be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

}
