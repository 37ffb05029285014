/*
 * Opens the app's Facebook page, preferring the installed Facebook app and otherwise falling back
 * to the web page.
 */
package net.quamera.customer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.quamera.common.base.utils.ExceptionUtils

object FacebookUtils {
    const val FACEBOOK_APP_PACKAGE_NAME = "com.facebook.katana"
    const val FACEBOOK_PAGE_URI = "https://www.facebook.com/exampleapp"
    const val FACEBOOK_PAGE_DEEP_LINK = "fb://page/000000000000000"

    fun openQuameraFacebookPage(activity: Activity) {
        ExceptionUtils.runSafeWithCrashRecording {
            try {
                // If the Facebook package is not installed, getPackageInfo throws, so the catch
                // opens the web URL instead; it does the same if starting the deep link fails.
                activity.packageManager.getPackageInfo(FACEBOOK_APP_PACKAGE_NAME, 0)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_DEEP_LINK)))
            } catch (e: Exception) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URI)))
            }
        }
    }
}
