/*
 * Reads a PDF417 barcode from a Bitmap with ZXing and parses its text into a map of selected
 * three-letter element codes to their values. scanQRImage yields the raw decoded text or null, and
 * getUSCitizenInfo takes that text line by line, strips the header from the line that carries it,
 * and keeps only whitelisted codes. The getters hand the same code strings to callers so they can
 * look values up in the returned map. The object holds no mutable state, so the two methods can be
 * called in any order.
 */
package io.ralsavan.traversal.util.qr

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Reader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import timber.log.Timber

object ScanQRUtils {

    /**
     * Each data line of the decoded text begins with one of these three-character codes, and the
     * rest of that line is its value.
     */
    private val Customer_Family_Name = "DCS"
    private val Customer_Given_Name = "DCT"
    private val Hair_Color = "DAZ"
    private val Name_Suffix = "DCU"
    private val Street_Address_1 = "DAG"
    private val City = "DAI"
    private val Jurisdction_Code = "DAJ"
    private val Postal_Code = "DAK"
    private val Country_Identification = "DCG"
    private val Customer_Id_Number = "DAQ"
    private val Class = "DCA"
    private val Restrictions = "DCB"
    private val Endorsements = "DCD"
    private val Document_Discriminator = "DCF"
    private val Vehicle_Code = "DCH"
    private val Expiration_Date = "DBA"
    private val Date_Of_Birth = "DBB"
    private val Sex = "DBC"
    private val Issue_Date = "DBD"
    private val Height = "DAU"
    private val Weight = "DCE"
    private val Eye_Color = "DAY"

    private val Control_Number = "ZWA"
    private val WA_SPECIFIC_ENDORSMENT = "ZWB"
    private val Transaction_Types = "ZWC"
    private val Under_18_Until = "ZWD"
    private val Under_21_Until = "ZWE"
    private val Revision_Date = "ZWF"


    private val Customer_Full_Name = "DAA"
    private val Customer_First_Name = "DAC"
    private val Customer_Middle_Name = "DAD"
    private val Street_Address_2 = "DAH"
    private val Street_Address_1_optional = "DAL"
    private val Street_Address_2_optional = "DAM"


    /**
     * Each getter returns a code string, which is also the key under which getUSCitizenInfo stores
     * that element's value.
     */
    fun getCity(): String {
        return City
    }

    fun getClassCode(): String {
        return Class
    }

    fun getControl_Number(): String {
        return Control_Number
    }

    fun getCountry_Identification(): String {
        return Country_Identification
    }

    fun getCustomer_Family_Name(): String {
        return Customer_Family_Name
    }

    fun getCustomer_First_Name(): String {
        return Customer_First_Name
    }

    fun getCustomer_Full_Name(): String {
        return Customer_Full_Name
    }

    fun getCustomer_Given_Name(): String {
        return Customer_Given_Name
    }

    fun getCustomer_Id_Number(): String {
        return Customer_Id_Number
    }

    fun getCustomer_Middle_Name(): String {
        return Customer_Middle_Name
    }

    fun getDate_Of_Birth(): String {
        return Date_Of_Birth
    }

    fun getDocument_Discriminator(): String {
        return Document_Discriminator
    }

    fun getEndorsements(): String {
        return Endorsements
    }

    fun getExpiration_Date(): String {
        return Expiration_Date
    }

    fun getEye_Color(): String {
        return Eye_Color
    }

    fun getHair_Color(): String {
        return Hair_Color
    }

    fun getHeight(): String {
        return Height
    }

    fun getIssue_Date(): String {
        return Issue_Date
    }

    fun getJurisdction_Code(): String {
        return Jurisdction_Code
    }

    fun getName_Suffix(): String {
        return Name_Suffix
    }

    fun getPostal_Code(): String {
        return Postal_Code
    }

    fun getRestrictions(): String {
        return Restrictions
    }

    fun getRevision_Date(): String {
        return Revision_Date
    }

    fun getSex(): String {
        return Sex
    }

    fun getStreet_Address_1(): String {
        return Street_Address_1
    }

    fun getStreet_Address_1_optional(): String {
        return Street_Address_1_optional
    }

    fun getStreet_Address_2(): String {
        return Street_Address_2
    }

    fun getStreet_Address_2_optional(): String {
        return Street_Address_2_optional
    }

    fun getTransaction_Types(): String {
        return Transaction_Types
    }

    fun getUnder_18_Until(): String {
        return Under_18_Until
    }

    fun getUnder_21_Until(): String {
        return Under_21_Until
    }

    fun getVehicle_Code(): String {
        return Vehicle_Code
    }

    fun getWA_SPECIFIC_ENDORSMENT(): String {
        return WA_SPECIFIC_ENDORSMENT
    }

    fun getWeight(): String {
        return Weight
    }

    /**
     * Returns a map from code to value for the whitelisted codes found; text with no matching
     * lines yields an empty map.
     */
    fun getUSCitizenInfo(barcodeResult: String): HashMap<String, String> {

        // Only these eleven codes are kept; lines starting with any other code, including names
        // and dates, are dropped.
        val barCodeKeys =
                listOf<String>(
                        Height, Eye_Color,
                        Hair_Color, Street_Address_1,
                        Street_Address_1_optional, Street_Address_2,
                        Street_Address_2_optional, City,
                        Jurisdction_Code, Country_Identification,
                        Postal_Code)
        val barCodeMap = HashMap<String, String>()
        Timber.d(barcodeResult)
        // Splits on LF or CRLF so both line-ending styles produce one entry per line.
        val barCodeArray = barcodeResult.split("\\r?\\n".toRegex()).toTypedArray()
        for (barCode in barCodeArray) {

            var barCodeInstance = barCode

            // Remove the ANSI HEADER
            if (barCodeInstance.contains("ANSI")) {

                // The header line also carries the first element after its last "DL" marker; for
                // example "ANSI 6360DL0041DLDAIBOSTON" is cut to "DL0041DLDAIBOSTON", split into
                // "", "0041", "DAIBOSTON", and the last piece, "DAIBOSTON", is then parsed as code
                // DAI with value BOSTON.
                if (barCodeInstance.contains("DL")) {
                    val index = barCodeInstance.indexOf("DL")
                    barCodeInstance = barCodeInstance.substring(index)
                    val result = barCodeInstance.split("DL".toRegex())
                    if (result.size > 1) {
                        barCodeInstance = result.last()
                    }
                } else if (barCodeInstance.contains("ID")) {
                    val index = barCodeInstance.indexOf("ID")
                    barCodeInstance = barCodeInstance.substring(index)
                    val result = barCodeInstance.split("ID".toRegex())
                    if (result.size > 1) {
                        barCodeInstance = result.last()
                    }
                }
            }

            // A line must be longer than three characters, so a bare code with an empty value is
            // skipped.
            if (barCodeInstance.length > 3) {
                val key = barCodeInstance.substring(0, 3)
                val value: String = barCodeInstance.substring(3)
                // Values equal to "None" in any letter case are treated as absent; if a code
                // appears on several lines, the last one wins.
                if (barCodeKeys.contains(key) && !value.equals("None", ignoreCase = true)) {
                    // This lookup returns the same string as key, so the map is keyed by the code
                    // itself.
                    val keyValue: String = barCodeKeys[barCodeKeys.indexOf(key)]
                    barCodeMap[keyValue] = value
                }
            }
        }
        return barCodeMap
    }

    /**
     * Decodes the bitmap and returns the barcode text, or null when nothing is decoded.
     */
    fun scanQRImage(bMap: Bitmap): String? {

        var contents: String? = null
        // One ARGB int per pixel, filled row by row with a stride equal to the bitmap width.
        val intArray = IntArray(bMap.width * bMap.height)
        //copy pixel data from the Bitmap into the 'intArray' array
        bMap.getPixels(intArray, 0, bMap.width, 0, 0, bMap.width, bMap.height)
        val source = RGBLuminanceSource(bMap.width, bMap.height, intArray)

        // HybridBinarizer converts the luminance into black and white using local thresholds
        // rather than a single global one.
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        // Restrict decoding to PDF417
        val hints = HashMap<DecodeHintType, Any>()
        // With this hint, MultiFormatReader tries only the PDF417 format.
        hints[DecodeHintType.POSSIBLE_FORMATS] = listOf(BarcodeFormat.PDF_417)


        val reader: Reader = MultiFormatReader()

        try {
            val result: Result = reader.decode(bitmap, hints)
            contents = result.text
        } catch (exception: Exception) {
            Timber.d("Error decoding barcode")
        }

        return contents
    }
}
