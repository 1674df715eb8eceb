/*
 * Prepares passport photos for OCR and turns the recognized text into a ScanPassportModel. On the
 * image side, OptimizePictureForRegconize chains changeBitmapContrastBrightness, toGrayScale
 * (Catalano lightness, Bradley local threshold, invert, unsharp mask) and a final colour
 * inversion; other helpers threshold, desaturate, sharpen or convert NV21 frames. On the text
 * side, extractText runs Tesseract, detectMRZText trims the output with removeBorder and cutToMRZ
 * until matchRegex accepts it, parseTwoLine splits it, and processPassport fills the model. The
 * character-swap helpers (textToNumber, numberToText, the Rule functions and
 * optimizePassportNumber) repair letter/digit confusions by country. Nothing is stored between
 * calls apart from the Constants tables these methods read.
 */
package io.ralsavan.traversal.util.apply_visa

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicConvolve3x3
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.util.Log
import com.googlecode.tesseract.android.TessBaseAPI
import Catalano.Imaging.FastBitmap
import Catalano.Imaging.Filters.Grayscale
import app.sharpen.UnsharpMask
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.model.ScanPassportModel
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no mutable state; every function works only on its arguments, Constants and CommonHelper.
 */
object OptimizeScannerHelper {

    /**
     * Changes bmap in place through setPixel, so the bitmap must be mutable, and it returns that
     * same instance. Only pixels whose three channels are all below 162 turn black, and only those
     * with all three above 162 turn white. Mixed pixels such as (100, 200, 100), and any pixel
     * with a channel exactly 162, are left as they are. The black pass cannot feed the white pass,
     * because black has no channel above 162.
     */
    fun removeNoise(bmap: Bitmap): Bitmap {
        for (x in 0 until bmap.width) {
            for (y in 0 until bmap.height) {
                val pixel = bmap.getPixel(x, y)
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                if (r < 162 && g < 162 && b < 162) bmap.setPixel(x, y, Color.BLACK)
            }
        }
        for (x in 0 until bmap.width) {
            for (y in 0 until bmap.height) {
                val pixel = bmap.getPixel(x, y)
                val r = Color.red(pixel)
                val g = Color.green(pixel)
                val b = Color.blue(pixel)
                if (r > 162 && g > 162 && b > 162) bmap.setPixel(x, y, Color.WHITE)
            }
        }

        return bmap
    }

    /**
     * Checks only for null, so empty strings still count as present; all eight fields must be set
     * for true.
     */
    fun finalCheckResult(model: ScanPassportModel): Boolean {
        return model.givenName != null
                && model.surname != null
                && model.dateOfBirth != null
                && model.gender != null
                && model.issuingAuthority != null
                && model.nationality != null
                && model.passportNumber != null
                && model.dateOfExpiration != null
    }

    /**
     * The input is trimmed of spaces and control characters and then uppercased, so " h " becomes
     * "H" and maps to "M", while "1" maps to "F". Any other value, including "X", gives null.
     */
    fun correctionGenderString(old: String?): String? {
        if (old == null || old.isEmpty()) return null
        val maleArray = arrayOf("H", "M")
        val femaleArray = arrayOf("1", "F")

        for (male in maleArray.indices) {
            if (old.trim { it <= ' ' }.uppercase(Locale.ROOT) == maleArray[male]) return "M"
        }

        for (female in femaleArray.indices) {
            if (old.trim { it <= ' ' }.uppercase(Locale.ROOT) == femaleArray[female]) return "F"
        }

        return null
    }

    /**
     * Expects a non-empty s. The first character is forced toward a letter and every later one
     * toward a digit with textToNumber. Example: CHN with "8I234", where '8' is not in the CHINA
     * rule set, gives "E1234". For HKG, a first character outside its rule set becomes that set's
     * first entry.
     */
    fun Rule1Character(countryCode: String, s: String): String {
        val c = s.toCharArray()
        when (countryCode) {
            "CHN" -> {
                if (!Constants.CHINA_PASSPORT_NUMBER_RULE.contains(c[0])) {
                    if (c[0] == '6') c[0] = 'G'
                    if (c[0] == '8') c[0] = 'E'
                }
            }
            "HKG" -> {
                if (!Constants.HONGKONG_PASSPORT_NUMBER_RULE.contains(c[0])) c[0] = Constants.HONGKONG_PASSPORT_NUMBER_RULE[0]
            }
            else -> c[0] = numberToText(c[0])
        }
        for (i in 1 until c.size) {
            c[i] = textToNumber(c[i])
        }
        return String(c)
    }

    /**
     * Needs at least one character. "01234560" becomes "D123456D", because numberToText maps '0'
     * to 'D' and the middle digits stay as they are.
     */
    fun RuleFirstAndLast(s: String): String {
        val c = s.toCharArray()
        c[0] = numberToText(c[0])
        c[c.size - 1] = numberToText(c[c.size - 1])
        for (i in 1 until c.size - 1) {
            c[i] = textToNumber(c[i])
        }
        return String(c)
    }

    /**
     * Needs at least two characters. "1D1234567" becomes "ID1234567": '1' maps to 'I', and 'D' is
     * not a digit, so it stays.
     */
    fun Rule2Character(s: String): String {
        val c = s.toCharArray()
        c[0] = numberToText(c[0])
        c[1] = numberToText(c[1])
        for (i in 2 until c.size) {
            c[i] = textToNumber(c[i])
        }
        return String(c)
    }

    /**
     * Only TWN gets a first-character fix. The whole string then goes through
     * textToNumber(String), which also rewrites that forced first character if it is a mapped
     * letter. Because 'H' becomes "11", the result can be longer than the input.
     */
    fun RuleAllNumber(countryCode: String, s: String): String {
        var res = s
        val c = res.toCharArray()
        when (countryCode) {
            "TWN" -> {
                if (!Constants.TAIWAN_PASSPORT_NUMBER_RULE.contains(c[0])) c[0] = Constants.TAIWAN_PASSPORT_NUMBER_RULE[0]
                res = String(c)
            }
        }
        return textToNumber(res)
    }

    /**
     * Linear lookup of uppercase lookalike letters into digits, for example 'O' to '0' and 'B' to
     * '8'. Lowercase letters and any other character come back unchanged.
     */
    fun textToNumber(c: Char): Char {
        val target = charArrayOf('G', 'Z', 'I', 'D', 'S', 'T', 'O', 'B')
        val replacement = charArrayOf('6', '2', '1', '0', '8', '1', '0', '8')
        for (i in target.indices) {
            if (target[i] == c) {
                return replacement[i]
            }
        }
        return c
    }
    /**
     * Leaves the input bitmap untouched, because every step draws into a new bitmap.
     * listThreshold[location] must be a valid index. Example: an average brightness of 170 gives
     * channel v → 1.5v − 60 before thresholding. The last matrix (−1, 255) maps v to 255 − v, so
     * the result is inverted relative to toGrayScale's output.
     */
    fun OptimizePictureForRegconize(bitmap: Bitmap, location: Int, listThreshold: List<Float>): Bitmap {
        val brightNess: Int = calculateBrightness(bitmap)
        var alpha = 1.5f
        var beta = 0.0f
        if (brightNess > 160) beta = -60.0f

        val a = changeBitmapContrastBrightness(bitmap, alpha, beta)
        val b = toGrayScale(a, location, brightNess, listThreshold)
        alpha = -1.0f
        beta = 255.0f
        return changeBitmapContrastBrightness(b, alpha, beta)
    }



    /**
     * Advances toward the next 'P'. A "\nP" found past index 1 keeps the text from that 'P'; a
     * leading 'P' is dropped, so a later call moves on to the following 'P'; a 'P' found later
     * keeps the text from it. Example: "AB\nP<UTO" becomes "P<UTO", and a second call gives
     * "<UTO".
     */
    fun cutToMRZ(txtSrc: String): String {
        var txtSrc = txtSrc
        if (!txtSrc.isBlank() && txtSrc[0] == '\n') txtSrc = txtSrc.substring(1)
        return if (txtSrc.indexOf("\nP", 0) > 1) {
            val trimString = txtSrc.indexOf("\nP", 0, false)
            txtSrc.substring(trimString + 1)
        } else if (txtSrc.indexOf("P", 0) == 0) {
            txtSrc.substring(1)
        } else if (txtSrc.indexOf("P", 0) > 0) {
            val trimString = txtSrc.indexOf("P", 0, false)
            txtSrc.substring(trimString)
        } else {
            txtSrc
        }
    }

    fun matchRegex(outcome: String?): Boolean {
        if (outcome == null)
            return false

        // There is no MULTILINE flag, so '^' anchors to the start of the whole string: the text
        // must begin with 'P', then any single character and three code characters, then a name
        // part ending in '<'.
        var matcher = Pattern.compile("^(([P]{1})(.)([A-Z+<+]{3})(([A-Z<]+)<<((?:[A-Z0-9]*<?)+)[<]+){1})").matcher(outcome)

        if (matcher.find()) {
            // Line 2
            matcher = Pattern.compile("\\n+(([A-Z0-9<]{9})([0-9])([A-Z<]{3})([0-9]{6}))([0-9])([<A-Z])(([0-9]{6})([0-9]))([A-Z0-9<]{14})([0-9<])([0-9])").matcher(outcome)
            if (matcher.find()) {
                return true
            }
        }
        return false
    }

    /**
     * Runs at most 15 cutToMRZ passes after removeBorder. The returned text may still fail
     * matchRegex, and callers get it anyway. If removeBorder returns null, the loop only counts up
     * and null is returned.
     */
    fun detectMRZText(result: String?): String? {
        var txtSrc = result
        var i = 0
        txtSrc = removeBorder(txtSrc)

        while (i < 15 && !matchRegex(txtSrc)) {
            if (txtSrc != null) txtSrc = cutToMRZ(txtSrc)
            i += 1
        }
        return txtSrc
    }


    /**
     * radius is passed as the nine 3x3 convolution coefficients. The U8_4 element expects
     * four-byte pixels like ARGB_8888. copyTo must run before renderScript.destroy, which frees
     * the allocations.
     */
    fun doSharpen(context: Context, original: Bitmap, radius: FloatArray): Bitmap {
        val bitmap = Bitmap.createBitmap(original.width, original.height,
                Bitmap.Config.ARGB_8888)
        val renderScript = RenderScript.create(context)
        val input = Allocation.createFromBitmap(renderScript, original)
        val output = Allocation.createFromBitmap(renderScript, bitmap)

        val scriptIntrinsicConvolve3x3 = ScriptIntrinsicConvolve3x3.create(renderScript,
                Element.U8_4(renderScript))

        scriptIntrinsicConvolve3x3.setInput(input)
        scriptIntrinsicConvolve3x3.setCoefficients(radius)
        scriptIntrinsicConvolve3x3.forEach(output)

        output.copyTo(bitmap)
        renderScript.destroy()

        return bitmap
    }
    /**
     * Returns null when there is no engine. The whitelist is set after setImage and before
     * getUTF8Text, where recognition runs, which limits output to uppercase letters, digits and
     * '<'.
     */
    fun extractText(bitmap: Bitmap, baseApi: TessBaseAPI?): String? {
        var text: String
        if (baseApi != null) {
            baseApi.clear()

            baseApi.setImage(bitmap)

            baseApi.setVariable("tessedit_char_whitelist",
                    "QWERTYUIOPLKJHGFDSAZXCVBNM1234567890<")

            text = try {
                val isOK = baseApi.getUTF8Text()
                isOK
            } catch (e: Exception) {
                // The fallback text goes through the same post-processing below as real OCR
                // output.
                Log.e("EXTRACT TEXT", "Error in recognizing text.")
                "empty result"
            }
        } else {
            return null
        }

        if (text.length > 0 && text[0] == '\n') {
            text = text.substring(1)
        }

        val charArray = text.toCharArray()

        // Forces the first character to 'P' so the anchored first pattern in matchRegex can match
        // even when OCR misreads that character.
        if (charArray.size != 0) charArray[0] = 'P'

        return String(charArray)
    }

    /**
     * Returns null on a null or empty list or code. "D" and "BRD" are looked up as "DEU".
     */
    fun readCountry(_countryList: List<Country>?, countryStringISO3: String?): Country? {
        if (_countryList == null || _countryList.isEmpty())
            return null
        if (countryStringISO3 == null || countryStringISO3.isEmpty())
            return null

        var countryIsoTmp = countryStringISO3

        if (countryIsoTmp == "D" || countryIsoTmp == "BRD") {
            countryIsoTmp = "DEU"
        }

        val country = CommonHelper.getCountryFromList(countryIsoTmp, _countryList)

        if (country != null) return country
        return null
    }

    /**
     * Strips every space, then needs both a 'P' and a newline. Element 0 runs from the first 'P'
     * to the next newline, and element 1 is everything after it, including any further lines.
     * Example: "xxP<UTO\nL898" gives ["P<UTO", "L898"]. If no newline follows that 'P',
     * substring(0, -1) throws and null is returned.
     */
    fun parseTwoLine(outcome: String?): Array<String?>? {
        if (outcome.isNullOrBlank()) return null
        return try {
            var txt = outcome
            val result = arrayOfNulls<String>(2)

            // Remove space first
            if (txt.indexOf(" ", 0) >= 0) {
                txt = txt.replace(" ", "")
            }

            if (!txt.contains("P") || !txt.contains("\n"))
                return null

            val startIndex = txt.indexOf("P", 0)
            var line = txt.substring(startIndex)
            val startLine2 = line.indexOf("\n")
            val lineResult = line.substring(0, startLine2)
            result[0] = lineResult
            val startLine1 = line.indexOf("\n") + 1

            line = line.substring(startLine1)

            result[1] = line
            return result
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Expects the two-element array that parseTwoLine produces; a shorter array throws inside the
     * try and yields null. Only line1 is uppercased; line2 keeps its case so optimizeSecondString
     * can see lowercase lookalikes.
     */
    fun processPassport(txtSrc: Array<String?>?, onlySurName: Boolean): ScanPassportModel? {
        if (txtSrc == null) return null
        return try {

            val passportModel = ScanPassportModel()

            passportModel.line1 = txtSrc[0]?.uppercase(Locale.ROOT)
            passportModel.line2 = if (txtSrc[1] != null) optimizeSecondString(txtSrc[1]) else null

            if (onlySurName) {
                passportModel.parseOnlyName()
            } else {
                passportModel.parseFromLine()
            }

            passportModel

        } catch (e: Exception) {
            null
        }
    }


    /**
     * Maps only "CNN" and "CMN" to "CHN" and "ZND" to "IND". Other codes pass through, and null or
     * empty gives "".
     */
    fun optimizeCountryCode(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        var temp = s
        if (temp == "CNN" || temp == "CMN") {
            temp = "CHN"
        }
        if (temp == "ZND") {
            temp = "IND"
        }

        return temp
    }

    /**
     * For each of lowercase z, o and s, the position of its first occurrence decides for the whole
     * string. If that position is outside 10..13, including −1 when the letter is absent, every
     * occurrence is replaced with 2, 0 or 8; otherwise none are. Example: a first 'z' at index 11
     * keeps all z's.
     */
    fun optimizeSecondString(oldString: String?): String? {
        if (oldString == null) return null
        var newString: String? = oldString

        val firstFind_ZtoMRZ = oldString.indexOf("z", 0)
        val firstFind_OtoMRZ = oldString.indexOf("o", 0)
        val firstFind_StoMRZ = oldString.indexOf("s", 0)

        if (firstFind_ZtoMRZ < 10 || firstFind_ZtoMRZ > 13) {
            newString = newString?.replace("z", "2")
        }

        if (firstFind_OtoMRZ < 10 || firstFind_OtoMRZ > 13) {
            newString = newString?.replace("o", "0")
        }

        if (firstFind_StoMRZ < 10 || firstFind_StoMRZ > 13) {
            newString = newString?.replace("s", "8")
        }

        return newString
    }

    /**
     * Reverse lookup where the first matching digit wins: '1' becomes 'I' (not 'T'), '0' becomes
     * 'D' (not 'O'), '8' becomes 'S', and '5' becomes 'S'.
     */
    fun numberToText(c: Char): Char {
        val target = charArrayOf('G', 'Z', 'I', 'D', 'S', 'T', 'O', 'B', 'S')
        val replacement = charArrayOf('6', '2', '1', '0', '8', '1', '0', '8', '5')
        for (i in target.indices) {
            if (replacement[i] == c) {
                return target[i]
            }
        }
        return c
    }

    fun numberToText(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }

        var temp: String = s

        val target = arrayOf("G", "Z", "I", "D", "S", "T", "O", "B", "H")
        val replacement = arrayOf("6", "2", "1", "0", "8", "1", "0", "8", "11")

        // Each replace runs on the previous result in array order, so "1086" becomes "IDSG".
        for (i in target.indices) {
            temp = temp.replace(replacement[i], target[i])
        }

        return temp
    }

    fun textToNumber(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        var temp: String = s
        val target = arrayOf("G", "Z", "I", "D", "S", "T", "O", "B", "H", "U")
        val replacement = arrayOf("6", "2", "1", "0", "8", "1", "0", "8", "11", "0")

        // Replaces whole substrings in order; 'H' expands to "11", so "HO" becomes "110" and the
        // length can grow.
        for (i in target.indices) {
            temp = temp.replace(target[i], replacement[i])
        }

        return temp
    }

    /**
     * Turns every 'O' into '0' first, then applies the rule for the first Constants set, in this
     * order, that contains the country code. Codes in none of the sets get only that first step.
     * Example under the default Rule1Character branch: "O1234567" becomes "01234567" and then
     * "D1234567", since numberToText maps '0' to 'D'.
     */
    fun optimizePassportNumber(countryCode: String?, passportNumber: String?): String {
        if (countryCode == null || countryCode.isEmpty() || passportNumber == null || passportNumber.isEmpty()) {
            return ""
        }
        var res = passportNumber
        res = res.replace(Regex("O"), "0")
        if (Constants.FIRST_AND_LAST_ARE_CHAR.contains(countryCode)) {
            res = RuleFirstAndLast(res)
        } else if (Constants.TWO_FIRST_LETTER_ARE_CHAR.contains(countryCode)) {
            res = Rule2Character(res)
        } else if (Constants.FIRST_LETTER_ARE_CHAR.contains(countryCode)) {
            res = Rule1Character(countryCode, res)
        } else if (Constants.ALL_NUMBER.contains(countryCode)) {
            res = RuleAllNumber(countryCode, res)
        }
        return res
    }
    /**
     * Walks the text line by line. On each line it drops a leading "x " pair and a trailing " x"
     * pair before the newline, where x is a non-space character. A final line of two characters or
     * fewer is discarded. Text that starts with a newline goes straight to the final-line branch.
     * Any index error returns null.
     */
    fun removeBorder(outcome: String?): String? {

        try {
            if (outcome != null) {
                val doubleStartBuilder = StringBuilder()
                var result: String = outcome
                while (true) {
                    var line1 = result
                    val ss = line1.indexOf("\n", 0)

                    if (ss > 0) {
                        var line2: String? = line1
                        // Remove a stray leading character and the space after it
                        if (line1[0] != ' ' && line1[1] == ' ') {
                            line1 = line1.substring(2)
                            line2 = line2?.substring(2)
                        }
                        var line1Without = line1.substring(0, line1.indexOf("\n"))
                        if (line1.indexOf("\n") > 2) {
                            if (line1[line1.indexOf("\n") - 1] != ' ' && line1[line1.indexOf("\n")
                                    - 2] == ' ') {
                                line1Without = line1.substring(0, line1.indexOf("\n") - 2)
                            }
                        }

                        // Next line
                        result = line2!!.substring(line1.indexOf("\n") + 1)

                        doubleStartBuilder.append(line1Without).append("\n")
                    } else {
                        if (line1.length > 2) {
                            var line = line1
                            // Remove a stray leading character and the space after it
                            if (line[0] != ' ' && line[1] == ' ') {
                                line = line.substring(2)
                            }
                            // Remove a stray trailing character and the space before it
                            if (line[line.length - 1] != ' ' && line[line.length - 2] == ' ') {
                                line = line.substring(0, line.length - 2)
                            }
                            doubleStartBuilder.append(line).append("\n")
                        }
                        result = doubleStartBuilder.toString()
                        // A single non-recursive pass, so three newlines in a row collapse to two.
                        result = StringBuilder(result.replace("\n\n", "\n")).toString()
                        result = StringBuilder(result.replace(" ", "")).toString()
                        return result
                    }
                }
            } else {
                return null
            }
        } catch (e: java.lang.Exception) {
            return null
        }
    }

    /**
     * Use RenderScript to convert an NV21 byte array into an RGBA_8888 Allocation
     */
    fun renderScriptNV21ToRGBA888(context: Context, width: Int, height: Int, nv21: ByteArray): Allocation {
        val rs = RenderScript.create(context)
        val yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))

        // The input is a flat byte buffer of nv21.size; the output size comes only from width and
        // height, so these must match the frame the bytes came from.
        val yuvType = Type.Builder(rs, Element.U8(rs)).setX(nv21.size)

        val `in` = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT)

        val rgbaType = Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height)

        val out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT)

        `in`.copyFrom(nv21)

        yuvToRgbIntrinsic.setInput(`in`)
        yuvToRgbIntrinsic.forEach(out)

        // The input and the intrinsic are destroyed; the returned allocation belongs to rs, so
        // that context stays alive.
        `in`.destroy()
        yuvToRgbIntrinsic.destroy()

        return out
    }

    const val GRAYSCALE_CATALANO = 0
    const val GRAYSCALE_OPENCV = 1

    /**
     * brightness is only logged. Grayscale, Bradley threshold, invert and unsharp mask all run in
     * place on the same FastBitmap, in that order.
     */
    fun toGrayScale(bmpOriginal: Bitmap, location: Int, brightness: Int, listThreshold: List<Float>): Bitmap {
        // set source
        val fb = FastBitmap(bmpOriginal)
        val threshold = listThreshold[location]

        Grayscale(Grayscale.Algorithm.Lightness).applyInPlace(fb)

        val threshold_algo = Catalano.Imaging.Filters.BradleyLocalThreshold()
        timber.log.Timber.d("toGrayScale: thres $threshold")
        timber.log.Timber.d("toGrayScale: brightness $brightness")
        threshold_algo.setPixelBrightnessDifferenceLimit(threshold)
        threshold_algo.applyInPlace(fb)

        Catalano.Imaging.Filters.Invert().applyInPlace(fb)
        UnsharpMask().apply(fb)

        return fb.toBitmap()
    }

    /**
     * Reads from the original and writes to a mutable ARGB_8888 copy. Only the red channel
     * decides: below 127 becomes black, and everything else white.
     */
    fun toBinary(bmpOriginal: Bitmap): Bitmap {
        val height = bmpOriginal.height
        val width = bmpOriginal.width
        val bmpBinary = bmpOriginal.copy(Bitmap.Config.ARGB_8888, true)
        for (x in 0 until width) {
            for (y in 0 until height) {
                val redValue = Color.red(bmpOriginal.getPixel(x, y))
                val newPixel = if (redValue < 127) Color.BLACK else Color.WHITE
                bmpBinary.setPixel(x, y, newPixel)
            }
        }
        return bmpBinary
    }

    /**
     * Zero saturation yields grey levels, not two colours; no threshold is applied.
     */
    fun blackAndWhite(bitmap: Bitmap): Bitmap? {
        val bmpMonochrome = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmpMonochrome)
        val ma = ColorMatrix()
        ma.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ma)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bmpMonochrome
    }


    /**
     * Each RGB channel becomes contrast·v + brightness, clamped to 0..255, and alpha is left
     * alone. Example: with 1.5 and −60, 100 becomes 90 and 200 becomes 240.
     */
    fun changeBitmapContrastBrightness(bmp: Bitmap, contrast: Float, brightness: Float): Bitmap {
        val cMatrix = ColorMatrix(floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
        )
        )

        val ret = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config)

        val canvas = Canvas(ret)

        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(cMatrix)
        canvas.drawBitmap(bmp, 0f, 0f, paint)

        return ret
    }

    fun calculateBrightness(bitmap: Bitmap): Int {
        return calculateBrightnessEstimate(bitmap, 1)
    }

    // Average channel value over every pixelSpacing-th pixel
    fun calculateBrightnessEstimate(bitmap: Bitmap, pixelSpacing: Int): Int {
        var c = 0L
        var g = 0L
        var b = 0L
        var r = 0
        val height = bitmap.height
        val width = bitmap.width

        val R: Long
        val B: Long
        val G: Long
        val Y: Int

        // Walks the row-major pixel array; pixelSpacing must be at least 1 for step. The result is
        // the sum of all three channel totals divided by three times the sample count, truncated.
        // Example: one white and one black pixel give 765 / 6 = 127.
        val n = height * width
        val intArray = IntArray(n)
        bitmap.getPixels(intArray, 0, width, 0, 0, width, height)
        for (i in 0 until n step pixelSpacing) {
            c += Color.red(intArray[i])
            g += Color.green(intArray[i])
            b += Color.blue(intArray[i])
            r++
        }
        R = c
        B = b
        G = g
        Y = r
        return ((R + B + G) / (3 * Y)).toInt()
    }

    /**
     * Adds value to each RGB channel, clamps to 0..255, and keeps alpha. Example: value 40 turns
     * 230 into 255 and 10 into 50.
     */
    fun brightnessBalance(src: Bitmap, value: Int): Bitmap {
        val width = src.width
        val height = src.height
        val bmOut = Bitmap.createBitmap(width, height, src.config)
        for (i in 0 until width) {
            for (j in 0 until height) {
                var A: Int
                var R: Int
                var G: Int
                var B: Int
                val pixel = src.getPixel(i, j)

                // extract each color
                A = Color.alpha(pixel)
                R = Color.red(pixel)
                G = Color.green(pixel)
                B = Color.blue(pixel)

                R = R + value
                R = if (R > 255) 255 else if (R < 0) 0 else R
                G = G + value
                G = if (G > 255) 255 else if (G < 0) 0 else G
                B = B + value
                B = if (B > 255) 255 else if (B < 0) 0 else B
                bmOut.setPixel(i, j, Color.argb(A, R, G, B))
            }
        }
        return bmOut
    }
}
