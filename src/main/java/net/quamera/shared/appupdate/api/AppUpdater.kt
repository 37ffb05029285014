package net.quamera.shared.appupdate.api

import android.app.Activity

/**
 * Interface for checking and handling app updates.
 */
interface AppUpdater {

    /**
     * Checks for app updates and handles them based on the provided type.
     *
     * @param activity The activity context for presenting update UI
     * @param host The host interface providing app state and callbacks
     * @param type The type of update check to perform
     */
    fun checkUpdate(
        activity: Activity,
        host: AppUpdateHost,
        type: AppUpdateType,
    )
}
