/*
 * Holds passport data read from the two lines of a machine-readable zone and passes it between
 * Android components as a Parcel. A caller sets line1 and line2 and calls parseFromLine, which
 * cuts fields out at fixed positions and cleans them through OptimizeScannerHelper and
 * DateTimeHelper. The caller then calls checkValid to resolve a Country and repair dates, treating
 * a null result as a rejected scan. The parcel form writes the eleven strings and the country in
 * constructor order, with a presence flag before the country.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import io.ralsavan.traversal.util.DateTimeHelper
import io.ralsavan.traversal.util.apply_visa.OptimizeScannerHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar

class ScanPassportModel(var givenName: String? = null,
                        var surname: String? = null,
                        var passportNumber: String? = null,
                        var dateOfBirth: String? = null,
                        var dateOfExpiration: String? = null,
                        var gender: String? = null,
                        var issuingAuthority: String? = null,
                        var nationality: String? = null,
                        var country: Country? = null,
                        var line1: String? = null,
                        var line2: String? = null,
                        var type: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Country.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * Changes this object in place and returns it. It returns null when no country can be found
     * from issuingAuthority and then from nationality, or when gender is null. A birth date later
     * than today's UTC date is moved back 100 years, so a parsed 2085 date becomes 1985. An expiry
     * that compares earlier than the birth date is cleared rather than failing the scan.
     */
    fun checkValid(): ScanPassportModel? {
        country = OptimizeScannerHelper.readCountry(SingletonItem.countryList, issuingAuthority)
        if (country == null) {
            country = OptimizeScannerHelper.readCountry(SingletonItem.countryList, nationality)
        }

        if (country == null) {
            return null
        }
        if (dateOfBirth != null) {
            if (DateTimeHelper.compare2DateTimeUtc(dateOfBirth, DateTimeHelper.getCurrentDateTimeUTCWithoutTime()) > 0) {
                val birthDafaultInLocal = DateTimeHelper.convertUtcToLocalTime(dateOfBirth)
                birthDafaultInLocal?.add(Calendar.YEAR, -100)
                dateOfBirth = DateTimeHelper.convertDateTimeToUtc(birthDafaultInLocal)
            }
        }
        if (dateOfExpiration != null
                && DateTimeHelper.compare2DateTimeUtc(dateOfBirth, dateOfExpiration) > 0) {
            dateOfExpiration = null
        }

        if (gender == null) {
            return null
        }

        return this
    }

    val fullName: String get() {
        return "${givenName!!}${surname!!}"
    }

    /**
     * Fields sit at fixed positions. In line1, character 0 is the document type, characters 2 to 4
     * the issuing code, and the name starts at 5. In line2, characters 0 to 8 are the number, 10
     * to 12 the nationality, 13 to 18 the birth date, 20 the sex and 21 to 26 the expiry. "<"
     * fillers are stripped from the text fields.
     */
    fun parseFromLine() {
        // reads the fields from the two machine-readable zone lines
        type = line1?.substring(0, 1)

        issuingAuthority = line1?.substring(2, 5)?.replace("<", "")
        parseOnlyName()

        passportNumber = OptimizeScannerHelper.optimizePassportNumber(issuingAuthority, line2?.substring(0, 9)?.replace("<", ""))
        // Both six-character date slices go through textToNumber before parsePassportDate turns
        // them into date strings.
        dateOfBirth = DateTimeHelper.parsePassportDate(OptimizeScannerHelper.textToNumber(line2?.substring(13, 19)))
        nationality = OptimizeScannerHelper.optimizeCountryCode(line2?.substring(10, 13)).replace("<", "")
        gender = OptimizeScannerHelper.correctionGenderString(line2?.substring(20, 21))
        dateOfExpiration = DateTimeHelper.parsePassportDate(OptimizeScannerHelper.textToNumber(line2?.substring(21, 27)))
    }

    /**
     * The surname is the text before the first "<<". The given names run from after that mark to
     * the first "<<<", with each remaining "<" turned into a space. For example, "AB<<CD<EF<<<"
     * gives surname "AB" and given names "CD EF". If the given-name slice throws, it becomes "".
     */
    fun parseOnlyName() {
        //name
        val textName = line1?.substring(5)
        surname = OptimizeScannerHelper.numberToText(textName?.substring(0, textName.indexOf("<<"))?.replace("<", " "))
        givenName = try {
            OptimizeScannerHelper.numberToText(textName?.substring(textName.indexOf("<<") + 2, textName.indexOf("<<<"))?.replace("<", " "))
        } catch (ex: Exception) {
            ""
        }
        // A blank surname takes the given names' value and leaves the given name empty. A blank
        // given name falls back to Constants.EMPTY_GIVENNAME_DEFAULT.
        if (surname.isNullOrBlank()) {
            surname = givenName
            givenName = ""
        } else if (givenName.isNullOrBlank()) {
            givenName = Constants.EMPTY_GIVENNAME_DEFAULT
        }
    }

    /**
     * Must match the Parcel constructor's read order field by field. The 1 or 0 before the country
     * lets a missing country read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(givenName)
        parcel.writeString(surname)
        parcel.writeString(passportNumber)
        parcel.writeString(dateOfBirth)
        parcel.writeString(dateOfExpiration)
        parcel.writeString(gender)
        parcel.writeString(issuingAuthority)
        parcel.writeString(nationality)
        if (country != null) {
            parcel.writeInt(1)
            country?.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanPassportModel> {
        override fun createFromParcel(parcel: Parcel): ScanPassportModel {
            return ScanPassportModel(parcel)
        }

        override fun newArray(size: Int): Array<ScanPassportModel?> {
            return arrayOfNulls(size)
        }
    }
}
