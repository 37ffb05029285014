/*
 * Opens the system chooser so the user can write an email, prefilled with recipient, subject and
 * body.
 */
package net.quamera.customer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.quamera.customer.R

object EmailUtils {

    fun sendEmail(
        context: Context,
        email: String,
        subject: String?,
        body: String?
    ) {
        // Any exception thrown while building or starting the intent is discarded, so a failure
        // returns silently.
        runCatching {
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(
                Intent.createChooser(
                    emailIntent,
                    context.getString(R.string.send_email)
                )
            )
        }
    }
}
