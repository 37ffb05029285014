/*
 * Opens a link through a view intent, and does nothing for a null or empty link.
 */
package net.quamera.customer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

class LinkUtils {
    companion object {
        @JvmStatic
        fun openLink(context: Context, link: String?) {
            // Failures from parsing the link or starting the activity are printed and swallowed,
            // so the caller gets no result either way.
            try {
                if (!link.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
