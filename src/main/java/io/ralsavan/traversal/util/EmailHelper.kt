package io.ralsavan.traversal.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import io.ralsavan.traversal.TraversalApp

/**
 * Opens the user's e-mail app with a message to send: recipient, subject and body filled in, and
 * the user's own address in copy when given.
 */
object EmailHelper {

    fun sendMail(to: String, subject: String, body: String, fragment: Fragment, cc: String?) =
        sendMail(to, subject, body, fragment.requireContext(), cc)

    /**
     * A passport renewal request to support, signed with the user's name.
     */
    fun sendRenewPassport(name: String, content: String, context: Context, email: String?) =
        sendMail(TraversalApp.localizedString("email_support"), TraversalApp.localizedString("renew_passport") + " - " + name, content, context, email)

    private fun sendMail(to: String, subject: String, body: String, context: Context, cc: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        cc?.let { intent.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
        context.startActivity(Intent.createChooser(intent, subject))
    }
}
