/*
 * Records the language a user picks, asks for confirmation and sends a profile update carrying the
 * new code; applyLanguage separately switches the locale and restarts the app's main screen. All
 * three methods share languageCode: onLanguageSelected sets it, and confirmLanguageChange and
 * applyLanguage only act when it is non-null. The fragment, binding and viewModel must be assigned
 * before confirmLanguageChange runs, since it reads all three.
 */
package io.ralsavan.traversal.language

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import io.ralsavan.traversal.MainActivity
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.model.LanguageModel
import io.ralsavan.traversal.model.apirequest.RequestWithToken
import io.ralsavan.traversal.ui.base.ClickGuard
import io.ralsavan.traversal.ui.profile.ProfileViewModel
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.LanguageHelper
import io.ralsavan.traversal.util.SharedPreferenceHelper
import io.ralsavan.traversal.util.common.AutoClearedValue

import java.util.Locale

class LanguageChanger : ClickGuard() {
    /**
     * Stays null until onLanguageSelected runs. It holds the code from LanguageModel.getCode,
     * which is compared with the fragment's currentLanguage.
     */
    var languageCode: String? = null
    var fragment: AppLanguageFragment? = null
    var binding: AutoClearedValue<LanguageAdapter>? = null
    lateinit var viewModel: ProfileViewModel

    @Suppress("UNUSED_PARAMETER")
    fun onLanguageSelected(v: View, language: String) {
        languageCode = LanguageModel.getCode(language)
    }

    fun applyLanguage(context: Context) {
        languageCode?.let { code: String ->
            val language = code.lowercase(Locale.ROOT)
            // The same code is applied to the activity and then to the application.
            LanguageHelper.setLocale(fragment?.activity, context, language)
            LanguageHelper.setLocale(fragment?.activity?.application, context, language)
            // Stores -1 under CURRENT_LOCALIZATION_VERSION before the restart.
            SharedPreferenceHelper.setPreference(context, "CURRENT_LOCALIZATION_VERSION", -1)
            // Starting a new MainActivity and then finishing this one rebuilds the screens under
            // the new locale.
            fragment?.activity?.startActivity(Intent(fragment?.activity, MainActivity::class.java))
            fragment?.activity?.finish()
        }
    }

    fun confirmLanguageChange(context: Context) {
        // When binding is missing or already cleared, nothing happens at all, not even navigating
        // back.
        if (binding?.get() != null) {
            languageCode?.let { code: String ->
                if (code != fragment?.currentLanguage) {
                    DialogHelper.displayConfirmDialog(context,
                        TraversalApp.localizedString("change_language_title", LanguageModel.getDisplayValue(code)),
                        TraversalApp.localizedString("change_language_message", TraversalApp.localizedString("app_name")),
                        TraversalApp.localizedString("change"), TraversalApp.localizedString("cancel"),
                        DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                            val profile = SharedPreferenceHelper.getSavedUserProfileLocal(context)
                            // Only the positive button sends a request: it copies the saved local
                            // profile with appLanguage replaced. The cancel button has no
                            // listener. The locale itself is not changed here.
                            viewModel.setUpdateUserProfileRequest(RequestWithToken(
                                context,
                                profile!!.copy(
                                    appLanguage = languageCode?:"EN".uppercase()
                                )))
                        }, null)
                    // Returning skips goBack, so the screen stays behind the open dialog.
                    return
                }
            }
            // No language picked or the same one as now: just leave the screen
            fragment!!.navigator.goBack()
        }
    }
}
