/*
 * Keeps the app's chosen language in SharedPreferenceHelper and applies it through LocaleHelper.
 * The code is saved upper-case and lowered again wherever a Locale or a localized Context is
 * built.
 */
package io.ralsavan.traversal.util

import android.app.Activity
import android.app.Application
import android.content.Context
import io.ralsavan.traversal.TraversalApp
import java.util.Locale

class LanguageHelper {
    companion object {
        fun getCurrentLanguageCode(upperCase: Boolean = false): String {
            return if (upperCase) {
                SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())
                    .uppercase(Locale.ROOT)
            } else {
                SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())
            }
        }

        /**
         * Rebuilt on every read, so it follows the latest saved code; a stored "FR" gives
         * Locale("fr").
         */
        val currentLocale: Locale get() {
            val currentLanguage = SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext())
            return Locale(currentLanguage.lowercase(Locale.ROOT))
        }

        fun getLocale(context: Context): Context {
            val lang = SharedPreferenceHelper.getCurrentLanguage(context)
            return LocaleHelper.setLocale(context, lang.lowercase(Locale.ROOT))
        }

        /**
         * Saves first, upper-cased, so later reads see the new code, then hands lang unchanged to
         * LocaleHelper.
         */
        fun setLocale(activity: Activity?, context: Context, lang: String) {
            SharedPreferenceHelper.saveCurrentLanguage(context, lang.uppercase(Locale.ROOT))
            LocaleHelper.setLocale(activity, lang)
        }

        /**
         * Saves nothing; the returned Context replaces TraversalApp's, which
         * getCurrentLanguageCode and currentLocale read.
         */
        fun setLocale(application: Application?, context: Context, lang: String) {
            TraversalApp.setAppContext(
                LocaleHelper.setLocale(application, lang)
            )
        }
    }
}
