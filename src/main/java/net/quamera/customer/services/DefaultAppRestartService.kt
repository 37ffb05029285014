/*
 * Implements the app restart service by handing the activity to the older navigation utilities'
 * soft restart request.
 */
package net.quamera.customer.services

import android.app.Activity
import net.quamera.customer.basic.logic.services.AppRestartService
import net.quamera.customer.utils.NavigationUtilsOld

class DefaultAppRestartService : AppRestartService {

    override fun requestAppSoftRestart(activity: Activity) {
        NavigationUtilsOld.RequestSoftRestart(activity)
    }
}
