/*
 * Base for activities that share through ShareUtils, whose shared shareListener hides the progress
 * dialog when a share is ready, fails or finds its target app missing. In the missing-app case it
 * stores the app type and opens a yes/no confirm dialog. When that dialog's result comes back
 * through legacyBeBackWithData with OK, the store page for the stored app opens. So
 * onAppNotInstalled must run before the dialog result arrives, or nothing is opened.
 */
package net.quamera.customer.activities

import android.app.Activity
import android.content.Intent
import net.quamera.customer.R
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.customer.activities.base.BaseControllerActivity
import net.quamera.customer.utils.NavigationUtilsOld
import net.quamera.customer.utils.ShareUtils

abstract class BaseShareActivity<T : BaseEntryDataObject> : BaseControllerActivity<T>() {
    /**
     * The app waiting on the confirm dialog's answer; null means no install prompt is pending.
     */
    private var appToInstall: ShareUtils.AppType? = null

    protected val shareListener: ShareUtils.ShareListener = object : ShareUtils.ShareListener {
        override fun onReady() {
            hideProgressDialog()
        }

        override fun onFailed() {
            hideProgressDialog()
        }

        override fun onAppNotInstalled(appType: ShareUtils.AppType) {
            hideProgressDialog()

            appToInstall = appType
            // An AppType not listed here gives a null message, and the dialog still opens with
            // only its title and buttons.
            val message = when {
                ShareUtils.AppType.WHATSAPP == appToInstall -> getString(R.string.business_photos_my_work_share_on_whatsapp_not_installed)
                ShareUtils.AppType.FACEBOOK == appToInstall -> getString(R.string.business_photos_my_work_share_on_facebook_not_installed)
                ShareUtils.AppType.TWITTER == appToInstall -> getString(R.string.inspirations_share_twitter_not_installed)
                ShareUtils.AppType.INSTAGRAM == appToInstall -> getString(R.string.inspirations_share_instagram_not_installed)
                ShareUtils.AppType.MESSENGER == appToInstall -> getString(R.string.share_on_messenger_not_installed)
                else -> null
            }

            NavigationUtilsOld.ConfirmDialog.startActivity(
                    this@BaseShareActivity,
                    getString(R.string.inspirations_share_app_not_installed_title),
                    message,
                    getString(R.string.no),
                    getString(R.string.yes))
        }
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == NavigationUtilsOld.ConfirmDialog.REQUEST) {
            // The property is copied to a local so the null check below lets it be used as
            // non-null.
            val appType = appToInstall
            if (resultCode == Activity.RESULT_OK && appType != null) {
                ShareUtils.openStoreFor(this, appType)
                // Cleared only on OK; if the user declines, the value stays until the next
                // onAppNotInstalled overwrites it.
                appToInstall = null
            }
        }
    }
}
