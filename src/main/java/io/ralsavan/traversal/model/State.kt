/*
 * Holds a state entry with an abbreviation, English, Chinese and Vietnamese labels, an optional
 * support flag and an optional name. Gson maps it from JSON, and Android passes it between
 * components as a Parcelable. The display label is computed on each read from the name or from the
 * app's current language setting. writeToParcel and CREATOR must keep the same field order:
 * abbreviation, the three labels, the support encoding, then name.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.SharedPreferenceHelper

import java.util.Locale

class State(
        abbreviation: String = "",
        en: String? = "",
        zh: String? = "",
        vn: String? = "",
        support: Boolean? = null,
        name: String? = null) : Parcelable {
    @Expose
    var abbreviation: String = abbreviation

    @Expose
    @SerializedName("en")
    var en: String? = en

    @Expose
    @SerializedName("zh")
    var zh: String? = zh

    @Expose
    @SerializedName("vi")
    var vn: String? = vn

    @Expose
    var support: Boolean? = support

    @Expose
    var name: String? = name

    /**
     * A non-blank name always wins. Otherwise the stored language code picks vn or zh; it is
     * uppercased with Locale.ROOT so matching does not depend on the device locale. A blank or
     * null translation falls back to en, which may itself be null.
     */
    val display: String? get() {
        return if (!name.isNullOrBlank()) name
        else {
            val language = SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getRunningContext()).uppercase(Locale.ROOT)
            when (language) {
                LanguageModel.VIETNAM_CODE -> {
                    if (!vn.isNullOrBlank()) vn else en
                }
                LanguageModel.CHINESE_CODE -> {
                    if (!zh.isNullOrBlank()) zh else en
                }
                else -> en
            }
        }
    }

    val stateRequest get() = this.abbreviation

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<State> {
            override fun createFromParcel(`in`: Parcel): State {
                // Reads fields in write order. For support, a first int of 0 means null; any other
                // first int is followed by a second int that gives the value, so 1 then 0 gives
                // false.
                return State(
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        `in`.readString(),
                        if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                        `in`.readString()
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(abbreviation)
        dest.writeString(en)
        dest.writeString(zh)
        dest.writeString(vn)
        // a presence flag precedes the value, a null support writes only the flag
        if (support != null) dest.writeInt(1)
        // This value is always written, so true writes 1 then 1, false writes 1 then 0, and null
        // writes a single 0, which the reader takes as null.
        dest.writeInt(if (support == true) 1 else 0)
        dest.writeString(name)
    }
}
