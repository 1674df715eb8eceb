package io.ralsavan.traversal.util

import android.content.Context
import android.content.res.Configuration
import io.ralsavan.traversal.TraversalApp
import java.util.Locale

/**
 * Applies a language: it becomes the default locale, and the returned context (of the given one,
 * else of the app) shows its resources in that language.
 */
object LocaleHelper {
    fun setLocale(context: Context?, lang: String): Context {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val base = context ?: TraversalApp.getAppContext()
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        return base.createConfigurationContext(config)
    }
}
