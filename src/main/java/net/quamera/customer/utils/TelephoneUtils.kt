/*
 * Opens the device's email composer through a chooser, addressed to one recipient with an optional
 * subject and body.
 */
package net.quamera.customer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import net.quamera.customer.R

/** Class providing helper functions with mail. */
object TelephoneUtils {

    @JvmStatic
    @JvmOverloads
    fun sendEmail(context: Context, email: String, subject: String? = null, body: String? = null) {
        // Exceptions from starting the activity, such as no app able to handle it, are silently
        // dropped.
        runCatching {
            // SENDTO with a bare mailto: URI limits matches to email apps, so the recipient goes
            // in EXTRA_EMAIL as an array.
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }, context.getString(R.string.send_email)))
        }
    }
}
