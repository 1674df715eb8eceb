/*
 * Holds a user's account data as read from JSON by Gson, with each exposed field mapped to its
 * JSON key, and adds data-binding properties on top. The birth country is stored once, as an ISO3
 * code in _countryOfBirth. countryOfBirth reads and writes that code and notifies
 * BR.countryOfBirth. countryOfBirthStr derives a display name from the code through CommonHelper
 * when it is read. Setting countryOfBirth does not notify countryOfBirthStr, so the name changes
 * only on its next read.
 */
package io.ralsavan.traversal.model

import android.annotation.SuppressLint
import androidx.databinding.Bindable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.BR
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.apiresponse.BaseResponseModel
import io.ralsavan.traversal.util.common.CommonHelper

data class AccountInformation(
        @Expose
        var id: String? = null,
        @Expose
        @SerializedName("password")
        var password: String? = null,
        @Expose
        var status: String? = null,
        @Expose
        @SerializedName("user_types")
        var userTypes: List<String>? = null,
        @Expose
        @SerializedName("email")
        var userEmail: String? = null,
        @Expose
        @SerializedName("given_name")
        var givenName: String = "",
        @Expose
        @SerializedName("surname")
        var surname: String = "",
        @Expose
        @SerializedName("original_name")
        var originalName: String? = null,
        @Expose
        @SerializedName("organization_id")
        var orgId: Int? = null,
        var profileImageId: String? = null,

        @Expose
        @SerializedName("country_of_birth")
        var _countryOfBirth: String? = null,

        @Expose
        @SerializedName("app_language")
        var appLanguage: String? = null
) : BaseResponseModel<AccountInformation>() {

    // Display name of the birth country, refreshed when it no longer matches the ISO3 code
    var countryOfBirthStr: String? = null
        @Bindable
        get() {
            // A cached name is kept while it matches the lookup for the current code, or while the
            // code is null; otherwise it is replaced. A null cache is always re-derived, and stays
            // null if the code is unknown.
            if (field != null) {
                if (_countryOfBirth != null) {
                    if (field != CommonHelper.getCountryByIso3(_countryOfBirth)?.displayName)
                        field = CommonHelper.getCountryByIso3(_countryOfBirth)?.displayName
                }
            } else {
                field = CommonHelper.getCountryByIso3(_countryOfBirth)?.displayName
            }
            return field
        }
        set(value) {
            // A value set here lasts only until the next read, if _countryOfBirth is non-null and
            // maps to a different name.
            field = value
            notifyPropertyChanged(BR.countryOfBirthStr)
        }

    @get:Bindable
    var countryOfBirth: String?
        get() = _countryOfBirth
        set(value) {
            _countryOfBirth = value
            notifyPropertyChanged(BR.countryOfBirth)
        }

    val primaryPassport: Passport? get() {
        return null
    }

    @get:SuppressLint("VisibleForTests")
    @get:Bindable
    val fullName: String get() {
        // Empty names still get the separator, so the defaults give a single space.
        return givenName + " " + surname
    }

    @SuppressLint("VisibleForTests")
    fun getFullNameMoreScreen(): String {
        // givenName fills the argument of the localized "hello_user" string.
        return TraversalApp.localizedString("hello_user", givenName)
    }
}
