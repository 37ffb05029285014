package net.quamera.shared.appupdate.api

import android.app.Activity

/**
 * Interface that provides app state for update checking.
 */
interface AppUpdateHost {

    /**
     * Request codes for different update flows.
     */
    val requestCodes: AppUpdateRequestCodes

    /**
     * Current app version and force update config.
     */
    val updateConfig: AppUpdateConfig

    /**
     * Shows a snackbar prompting the user to install a downloaded update.
     *
     * @param activity The activity to show the snackbar in
     * @param onInstallClicked Callback when user clicks to install
     */
    fun showInstallUpdateSnackBar(
        activity: Activity,
        onInstallClicked: () -> Unit,
    )
}
