package net.quamera.customer.basic.logic.services

import android.app.Activity

/**
 * The caller supplies the activity from which the soft restart is started.
 */
interface AppRestartService {
    /**
     * Requests app soft restart.
     *
     * @param activity - Activity instance used to restart the app.
     */
    fun requestAppSoftRestart(activity: Activity)
}
