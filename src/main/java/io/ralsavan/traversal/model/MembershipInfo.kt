/*
 * Holds one membership record whose constructor properties Gson fills from the serialized names,
 * and derives display strings from it for data binding. The body properties have getters that
 * recompute localized or formatted text from the raw fields on every read, so assigning them does
 * not change what they return.
 */
package io.ralsavan.traversal.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.DateTimeHelper
import java.util.HashMap

data class MembershipInfo(
    @Expose
    var id: Int? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("logo")
    var logo: String? = null,
    @Expose
    @SerializedName("description")
    var description: String? = null,
    @Expose
    @SerializedName("membership_number")
    var memberNumber: String? = null,
    @Expose
    @SerializedName("expiration_date")
    var expiredDate: String? = null,
    @Expose
    @SerializedName("status")
    var status: String? = null,
    @Expose
    @SerializedName("note")
    var note: String? = null,
    @Expose
    @SerializedName("images")
    var images: HashMap<String, String>? = hashMapOf(),
) : BaseObservable() {

    /**
     * A missing or blank expiry means never expiring. Otherwise it takes getDiffDaysUtc between
     * today, with the time stripped, and expiredDate, truncated to Int. It is active only when
     * that result is above zero, so a difference of 0 counts as inactive.
     */
    fun isActive(): Boolean {
        if (expiredDate.isNullOrBlank()) return true
        val currentDate = DateTimeHelper.getCurrentDateTimeWithoutTime()
        val days = DateTimeHelper.getDiffDaysUtc(
            currentDate,
            expiredDate ?: DateTimeHelper.getCurrentDateTimeWithoutTime()
        ).toInt()
        return days > 0
    }

    // A single custom image takes the place of the logo
    val getLogoByCustom: String? get() {
        // Exactly one entry selects the value stored under key "0". A null map, an empty map or
        // two or more entries fall back to logo.
        return if ((images?.size ?: 0) == 1) {
            images!!["0"]
        } else {
            logo
        }
    }

    var expDisplay: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(87)
        }
        get() = DateTimeHelper.convertUtcToLocalTime(expiredDate, DateTimeHelper.DATE_FORMAT_2)

    var expirationDateDisplay: String? = null
        get() = if (!expDisplay.isNullOrBlank()) "${TraversalApp.localizedString("expiration_date")}: $expDisplay" else
            TraversalApp.localizedString("no_exp_date")

    var memberNoDisplay: String? = null
        get() = "${TraversalApp.localizedString("member_no")}: $memberNumber"

    var typeDisplay: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(203)
        }
        get() = TraversalApp.localizedString(type ?: "")

    var statusDisplay: String? = null
        get() = TraversalApp.localizedString(status)

    var typeAndName: String? = null
        get() = "${typeDisplay} - $name"
}
