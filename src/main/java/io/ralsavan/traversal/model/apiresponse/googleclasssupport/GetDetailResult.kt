/*
 * Models one place-details result read by Gson and derives address pieces from its
 * address_components list. Each derived getter re-scans that list for the first component whose
 * types contain a given tag, so nothing is cached. The administrative-level getters also rewrite
 * the matched component's names in place. Reading state records which level supplied it in
 * stateLevel, and city reads that record, so city can differ depending on whether state was read
 * first.
 */
package io.ralsavan.traversal.model.apiresponse.googleclasssupport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.util.StringHelper
import java.util.Locale

class GetDetailResult(

    @Expose
    @SerializedName("address_components")
    var addressComponents: List<GetDetailsAddressComponent>? = null,

    @Expose
    @SerializedName("adr_address")
    var adrAddress: String? = null,

    @Expose
    @SerializedName("formatted_address")
    var formattedAddress: String? = null,

    @Expose
    @SerializedName("formatted_phone_number")
    var formattedPhoneNumber: String? = null,

    @Expose
    @SerializedName("international_phone_number")
    var internationalPoneNumber: String? = null,

    @Expose
    @SerializedName("geometry")
    var geometry: GetDetailsGeometry? = null,

    @Expose
    @SerializedName("icon")
    var icon: String? = null,

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("place_id")
    var placeId: String? = null,

    @Expose
    @SerializedName("reference")
    var reference: String? = null,

    @Expose
    @SerializedName("scope")
    var scope: String? = null,

    @Expose
    @SerializedName("types")
    var types: List<String>? = null,

    @Expose
    @SerializedName("url")
    var url: String? = null,

    @Expose
    @SerializedName("utc_offset")
    var utcOffset: Int? = null,

    @Expose
    @SerializedName("vicinity")
    var vicinity: String? = null,

    @Expose
    @SerializedName("website")
    var website: String? = null,

    @Expose
    var description: String? = null,
) {

    // Administrative level that last provided the state; set by [state] and read by [city]
    private var stateLevel = 0

    /**
     * Null when the list is null or has no match; a component with null types makes the !! throw.
     * The match's long and short names are written back de-accented and trimmed, so every read
     * changes the stored object.
     */
    private val administrativeAreaLevel1: GetDetailsAddressComponent?
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains(
                    "administrative_area_level_1",
                )
            }
            ?.also { component ->
                component.longName = StringHelper.deAccent(component.longName).trim { it <= ' ' }
                component.shortName = StringHelper.deAccent(component.shortName).trim { it <= ' ' }
            }

    /**
     * Same search and in-place rewrite, for administrative_area_level_2.
     */
    private val administrativeAreaLevel2: GetDetailsAddressComponent?
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains(
                    "administrative_area_level_2",
                )
            }
            ?.also { component ->
                component.longName = StringHelper.deAccent(component.longName).trim { it <= ' ' }
                component.shortName = StringHelper.deAccent(component.shortName).trim { it <= ' ' }
            }

    /**
     * Same search and in-place rewrite, for administrative_area_level_3.
     */
    private val administrativeAreaLevel3: GetDetailsAddressComponent?
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains(
                    "administrative_area_level_3",
                )
            }
            ?.also { component ->
                component.longName = StringHelper.deAccent(component.longName).trim { it <= ' ' }
                component.shortName = StringHelper.deAccent(component.shortName).trim { it <= ' ' }
            }

    /**
     * Locale.ROOT keeps the uppercasing independent of device language; empty when nothing
     * matches, but a match with a null longName throws.
     */
    val zipCode: String
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains("postal_code")
            }
            ?.let { component -> component.longName!!.uppercase(Locale.ROOT).trim { it <= ' ' } }
            ?: ""

    /**
     * The trailing space lets address join it to route, e.g. "12 " + "Main St" gives "12 Main St".
     */
    val stressNumber: String
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains("street_number")
            }
            ?.let { component -> component.longName!! + " " }
            ?: ""

    val route: String
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains("route")
            }
            ?.let { component -> component.longName!!.trim { it <= ' ' } }
            ?: ""

    /**
     * With no route, "12 " trims to "12"; with neither part the result is empty.
     */
    val address: String
        get() = StringHelper.deAccent(stressNumber + route).trim { it <= ' ' }

    /**
     * Falls back from level 1 to 2 to 3, storing the chosen level in stateLevel; if all are
     * missing it returns null with stateLevel at 3.
     */
    val state: GetDetailsAddressComponent?
        get() {
            var state = administrativeAreaLevel1
            stateLevel = 1
            if (state == null) {
                state = administrativeAreaLevel2
                stateLevel = 2
            }
            if (state == null) {
                state = administrativeAreaLevel3
                stateLevel = 3
            }
            return state
        }

    /**
     * Short name of the first component tagged political; null if none.
     */
    val political: String?
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains(
                    "political",
                )
            }
            ?.shortName

    /**
     * The let block returns from the getter, so an empty string means no country component, while
     * null means its shortName was null.
     */
    val country: String?
        get() {
            addressComponents
                ?.find { addressComponent: GetDetailsAddressComponent ->
                    addressComponent.types!!.contains(
                        "country",
                    )
                }
                ?.let { return it.shortName }
            return ""
        }

    /**
     * Same lookup as country, returning the long name instead.
     */
    val countryName: String?
        get() {
            addressComponents
                ?.find { addressComponent: GetDetailsAddressComponent ->
                    addressComponent.types!!.contains("country")
                }
                ?.let { return it.longName }
            return ""
        }

    /**
     * Order: de-accented locality; level 2 only when stateLevel is 1; level 3; political;
     * description. Example: no locality, levels 1 and 2 present, state read first, so level 2
     * becomes the city; if state was never read, stateLevel is 0 and level 2 is skipped.
     */
    val city: String?
        get() = addressComponents
            ?.find { addressComponent: GetDetailsAddressComponent ->
                addressComponent.types!!.contains("locality")
            }
            ?.let { component -> StringHelper.deAccent(component.longName).trim { it <= ' ' } }
            ?: (if (stateLevel == 1 && administrativeAreaLevel2 != null)
                administrativeAreaLevel2?.longName
            else null)
            ?: (if (administrativeAreaLevel3 != null)
                administrativeAreaLevel3?.longName
            else null)
            ?: political
            ?: description

    /**
     * Uses the formatted number only when the international one is null.
     */
    val phone: String?
        get() = internationalPoneNumber ?: formattedPhoneNumber
}
