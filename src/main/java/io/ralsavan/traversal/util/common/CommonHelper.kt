/*
 * Stateless helpers shared across the app: saving a bitmap as a JPEG into the shared image store,
 * building a shareable URI for a file in app storage, country lookups that scan
 * SingletonItem.countryList, localized text lookup with placeholder filling, and small number,
 * string and reflection utilities. The lookups walk the list in order and return the first match,
 * so duplicates after it are never reached; while countryList is null every lookup returns null.
 * Localized text comes from SingletonItem.localization, read afresh on each call.
 */
package io.ralsavan.traversal.util.common

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import com.skydoves.balloon.Balloon
import com.google.gson.annotations.SerializedName
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.Country
import io.ralsavan.traversal.util.BalloonUtils
import io.ralsavan.traversal.util.SharedPreferenceHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.text.Collator
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import timber.log.Timber

object CommonHelper {
    fun saveToGallery(
        resolver: ContentResolver,
        bitmap: Bitmap,
        name: String
    ): Uri? {
        // DATE_ADDED is stored in seconds, hence the division by 1000; title and display name are
        // both the given name, with no extension added.
        val contentValues = contentValuesOf(
            MediaStore.MediaColumns.TITLE to name,
            MediaStore.MediaColumns.DISPLAY_NAME to name,
            MediaStore.MediaColumns.MIME_TYPE to "image/jpeg",
            MediaStore.MediaColumns.DATE_ADDED to System.currentTimeMillis() / 1000,
        )
        // Any exception, including one thrown by insert itself, ends in a null result rather than
        // propagating to the caller.
        return try {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                val stream: OutputStream? = resolver.openOutputStream(uri)
                if (stream != null) {
                    try {
                        stream.use {
                            // Quality 100 is the highest JPEG quality; use closes the stream even
                            // when compress or flush throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                            it.flush()
                        }
                    } catch (e: Exception) {
                        // The row was already inserted before writing, so it is deleted to avoid
                        // leaving an empty image entry; rethrowing sends control to the outer
                        // catch, which returns null.
                        resolver.delete(uri, null, null)
                        throw e
                    }
                    uri
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * An empty file is created in filesDir when missing so the URI maps to an existing file. From
     * API 24 a content URI is built with the authority "<package name>.provider"; below that a
     * plain file URI is returned.
     */
    fun uriForShare(context: Context, fileName: String): Uri? {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        var uri: Uri? = null
        try {
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context, context.applicationContext
                        .packageName + ".provider", file
                )
            } else {
                Uri.fromFile(file)
            }
        } catch (err: FileNotFoundException) {
            err.printStackTrace()
        } catch (err: IOException) {
            err.printStackTrace()
        }
        return uri
    }

    /**
     * Evaluated on every read; nothing is cached here.
     */
    val currentChannel: String
        get() = TraversalApp.getChannelInfo().getChannel()

    fun showToolTip(
        activity: Activity,
        view: View,
        hint: String,
        arrowPosition: Float = 0.85f,
        color: Int? = null
    ) {
        // The tooltip appears only after a click, and setting this listener replaces any click
        // listener the view already had; a new Balloon is built on each click.
        view.setOnClickListener { v: View? ->
            val builder: Balloon =
                BalloonUtils.balloonPopup(activity, hint, arrowPosition, color)
            builder.showAlignTop(v!!)
        }
    }

    /**
     * Matches either the two- or three-letter code ignoring case, so "us" and "USA" both hit; a
     * null country never matches.
     */
    fun getNameByIso(country: String?): String? {
        for (item in SingletonItem.countryList ?: emptyList()) {
            if ((item.isoAlpha2 != null && item.isoAlpha2.equals(
                    country,
                    ignoreCase = true
                )) || (item.isoAlpha3 != null && item.isoAlpha3.equals(country, ignoreCase = true))
            ) {
                return item.displayName
            }
        }
        return null
    }

    /**
     * The result can be null either when no display name matches or when the matching country has
     * no isoAlpha2.
     */
    fun getIso2ByName(countryName: String?): String? {
        for (item in SingletonItem.countryList ?: emptyList()) {
            if (item.displayName.equals(countryName, ignoreCase = true)) {
                return item.isoAlpha2
            }
        }
        return null
    }

    fun getNameByIso2(iso: String?): String? {
        for (item in SingletonItem.countryList ?: emptyList()) {
            if (item.isoAlpha2 != null && item.isoAlpha2!!.equals(iso, ignoreCase = true)) {
                return item.displayName
            }
        }
        return null
    }

    fun getNameByIso3(iso: String?): String? {
        for (item in SingletonItem.countryList ?: emptyList()) {
            if (item.isoAlpha3 != null && item.isoAlpha3!!.equals(iso, ignoreCase = true)) {
                return item.displayName
            }
        }
        return null
    }

    fun getCountryByIso(iso: String?): Country? {
        for (c in SingletonItem.countryList ?: emptyList()) {
            if (c.isoAlpha2?.equals(iso, ignoreCase = true) == true ||
                c.isoAlpha3?.equals(
                    iso,
                    ignoreCase = true
                ) == true
            ) {
                return c
            }
        }
        return null
    }

    fun getCountryByIso2(iso: String?): Country? {
        for (c in SingletonItem.countryList ?: emptyList()) {
            if (c.isoAlpha2?.equals(iso, ignoreCase = true) == true) {
                return c
            }
        }
        return null
    }

    fun getCountryByIso3(iso: String?): Country? {
        for (c in SingletonItem.countryList ?: emptyList()) {
            if (c.isoAlpha3?.equals(iso, ignoreCase = true) == true) {
                return c
            }
        }
        return null
    }

    /**
     * The argument is compared with displayName ignoring case, not with any ISO code.
     */
    fun getCountryByName(iso: String?): Country? {
        for (c in SingletonItem.countryList ?: emptyList()) {
            if (c.displayName.equals(iso, ignoreCase = true)) {
                return c
            }
        }
        return null
    }

    /**
     * Compares against the name field rather than displayName.
     */
    fun getCountryByEnText(iso: String?): Country? {
        (SingletonItem.countryList ?: emptyList()).forEach {
            if (it.name?.equals(iso, ignoreCase = true) == true) {
                return it
            }
        }
        return null
    }

    /**
     * Reads the referrer parameters from TraversalApp and picks the production or debug key; the
     * stored value wins when the key exists, otherwise the given default is returned.
     */
    fun getValueForBuilds(
        isProduction: Boolean,
        keyProduct: String, defaultProduct: String,
        keyDebug: String, defaultDebug: String
    ): String {
        val map = TraversalApp.getReferrerParams()
        return if (isProduction) {
            if (map.containsKey(keyProduct)) map[keyProduct]!!
            else defaultProduct
        } else {
            if (map.containsKey(keyDebug)) map[keyDebug]!!
            else defaultDebug
        }
    }

    /**
     * Only ASCII letters and spaces, at least one character: "" and accented letters such as "é"
     * give false.
     */
    fun isAlphabet(c: String): Boolean {
        val p = Pattern.compile("^[a-zA-Z ]+$")
        val m = p.matcher(c)
        return m.matches()
    }

    /**
     * Steps by code point so a surrogate pair counts as one character.
     */
    fun isChinese(s: String): Boolean {
        var i = 0
        while (i < s.length) {
            val codepoint: Int = s.codePointAt(i)
            i += Character.charCount(codepoint)
            // Below API 24 the answer is decided by the first code point alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return Character.isIdeographic(codepoint) // Chinese uses "ideographic symbols"
            }
            // From API 24 any Han code point is enough, so "abc中" returns true.
            if (Character.UnicodeScript.of(codepoint) === Character.UnicodeScript.HAN) return true
        }
        return false
    }

    /**
     * Only fields declared on the runtime class itself are searched, not inherited ones. The first
     * field whose SerializedName value equals nameField wins.
     */
    fun getFieldValueBaseOnSerializedName(input: Any?, nameField: String?): Any? {
        // A null name or null input gives null, as does a matching field that holds null.
        if (nameField == null) return null
        if (input != null) {
            val fields = input.javaClass.declaredFields
            for (field in fields) {
                val serializedName =
                    field.getAnnotation(SerializedName::class.java)
                if (serializedName != null && serializedName.value == nameField) {
                    // Needed to read private fields through reflection.
                    field.isAccessible = true
                    return field.get(input)
                }
            }
        }
        return null
    }

    fun getMd5FromS3Image(imageUrl: String?): String? {
        if (imageUrl == null) return null
        return Uri.parse(imageUrl)?.pathSegments?.joinToString()
    }

    /**
     * URLs that yield null are skipped, so the result can be shorter than the input.
     */
    fun getMd5FromS3Images(imageUrls: ArrayList<String>?): ArrayList<String>? {
        if (imageUrls == null) return null
        val md5Images: ArrayList<String> = ArrayList<String>()
        for (url in imageUrls) {
            getMd5FromS3Image(url)?.let {
                md5Images.add(it)
            }
        }
        return md5Images
    }

    /**
     * Takes the first language entry whose languageCode contains the given language; null when
     * none matches or it has no currency rounding.
     */
    fun getRoundCurrencyByLanguage(language: String): Double? {
        val config = SharedPreferenceHelper.getLanguageConfig(TraversalApp.getRunningContext())
        val target = config.list?.firstOrNull {
            it.languageCode.contains(language)
        }
        return target?.currency?.round
    }

    /**
     * Exact, case-sensitive match on isoAlpha3 only, unlike the lookups above.
     */
    fun getCountryFromList(countryCode: String, list: List<Country>): Country? {
        return list.find { it.isoAlpha3 == countryCode }
    }

    /**
     * Truncates toward zero to a multiple of round: round 0.5, price 7.3 gives 14.6, then 14, then
     * 7.0; price -7.3 gives -7.0.
     */
    fun roundCurrency(round: Double, price: Double): Double {
        var value = price/round
        value = value.toInt().toDouble()
        value *= round
        return value
    }

    /**
     * A NameNotFoundException is read as not installed.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = TraversalApp.getRunningContext().packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Fills "{{params}}" placeholders left to right, one per argument, matching ignoring case;
     * null arguments become empty. "Hi {{params}}, {{params}}" with ("A") gives "Hi A,
     * {{params}}", and extra arguments are ignored.
     */
    fun overrideParamText(value: String, vararg params: String?): String {
        var text = value
        var i = 0
        while (text.indexOf("{{params}}") > -1 && params.isNotEmpty() && i < params.size) {
            text = text.replaceFirst("{{params}}", params[i] ?: "", true)
            ++i
        }
        return text
    }

    /**
     * A missing key makes toString produce the text "null", which is logged and returned as is;
     * escaped "\n" sequences become real newlines after substitution, including any inside the
     * arguments. Exceptions yield "".
     */
    fun getStringLocalization(key: String, vararg params: String): String {
        return try {
            val text = if (params.isNotEmpty()) {
                overrideParamText(SingletonItem.localization[key].toString(), *params)
                    .replace("\\n", "\n")
            } else SingletonItem.localization[key].toString().replace("\\n", "\n")
            if (text == "null") {
                Timber.d("Key missing : $key")
            }
            text
        } catch (e: java.lang.Exception) {
            Timber.d("Not found resource")
            ""
        }
    }

    /**
     * Locale.US fixes "." as decimal and "," as grouping separator, so 1234.5 becomes "1,234.50".
     */
    fun get2DigitsAfterDot(price: Double): String {
        val currencyFm: DecimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        currencyFm.applyLocalizedPattern("###,##0.00")
        return currencyFm.format(price)
    }

    /**
     * The error text, lowercased in the default locale, is itself the localization key; null input
     * gives null.
     */
    fun getErrorMessage(error: String?): String? {
        return error?.let { getStringLocalization(it.lowercase(Locale.getDefault())) }
    }

    /**
     * Sorts in place, so the list must be mutable at runtime. PRIMARY strength ignores case and
     * accents, so "Åland" and "aland" compare equal.
     */
    fun sortCountry(mCountries: List<Country>?) {
        if (mCountries == null) return
        val collator: Collator = Collator.getInstance(Locale.getDefault())
        collator.strength = Collator.PRIMARY
        Collections.sort(mCountries) { o1, o2 ->
            collator.compare(
                o1.displayName, o2.displayName
            )
        }
    }
}
