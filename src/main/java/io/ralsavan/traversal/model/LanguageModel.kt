/*
 * Maps between the three supported language codes and their localized display names, and builds
 * the language file name for the current language. Display names are looked up again on every
 * read, so they follow the running locale. getCode depends on displayStringArray and stringArray
 * keeping the same order.
 */
package io.ralsavan.traversal.model

import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants

object LanguageModel {
    val VIETNAM_CODE = "VI"
    /**
     * The getter ignores the stored empty string, so assigning this property does not change what
     * is read; the same holds for the other display properties.
     */
    var VIETNAM_DISPLAY = ""
        get() = TraversalApp.getStringLocalization("vi")
    val ENGLISH_CODE = "EN"
    var ENGLISH_DISPLAY = ""
        get() = TraversalApp.getStringLocalization("en")
    val CHINESE_CODE = "ZH"
    var CHINESE_DISPLAY = ""
        get() = TraversalApp.getStringLocalization("zh")

    // Always rebuilt from the current localized names, the stored value is never read
    var displayStringArray = arrayOf<String>()
        get() = arrayOf(ENGLISH_DISPLAY, VIETNAM_DISPLAY, CHINESE_DISPLAY)
        set(value) {
            field = value
        }
    /**
     * Index 0 is English, 1 Vietnamese and 2 Chinese, matching displayStringArray position for
     * position.
     */
    var stringArray = arrayOf<String>()
        get() = arrayOf(ENGLISH_CODE, VIETNAM_CODE, CHINESE_CODE)
        set(value) {
            field = value
        }
    val DEFAULT_CODE = "EN"
    var DEFAULT_DISPLAY = ""
        get() = TraversalApp.getStringLocalization("en")
    /**
     * Compares against the current localized names only, so a name from another locale or any
     * unmatched text falls back to EN.
     */
    fun getCode(type: String): String {
        var code: String
        code = DEFAULT_CODE
        for (i in displayStringArray.indices) {
            if (type == displayStringArray[i]) {
                code = stringArray[i]
                break
            }
        }
        return code
    }

    fun getCurrentLanguageFile(ctry: String? = null): String {
        // The lowercase call applies only to the stored language: stored "EN" becomes "en", but a
        // passed ctry is used exactly as given.
        val country = ctry ?: SharedPreferenceHelper.getCurrentLanguage(
            TraversalApp.getRunningContext()
        )
            .lowercase()
        return CommonHelper.overrideParamText(Constants.LANGUAGE_KEY, country)
    }

    /**
     * The match is case-sensitive, so "en" or any unknown code falls through to the English
     * display name.
     */
    fun getDisplayValue(type: String): String {
        return if (type == ENGLISH_CODE) {
            ENGLISH_DISPLAY
        } else if (type == CHINESE_CODE) {
            CHINESE_DISPLAY
        } else if (type == VIETNAM_CODE) {
            VIETNAM_DISPLAY
        } else {
            DEFAULT_DISPLAY
        }
    }
}
