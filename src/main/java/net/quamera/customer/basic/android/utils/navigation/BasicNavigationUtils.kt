package net.quamera.customer.basic.android.utils.navigation

import android.content.Context
import android.content.Intent

object BasicNavigationUtils {

    /**
     * Starts the app again from its launcher screen in a new task; the process keeps running.
     */
    @JvmStatic
    fun requestRestart(context: Context) {
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Like requestRestart, then ends the process, so every singleton and cache starts over.
     */
    @JvmStatic
    fun requestHardRestart(context: Context) {
        requestRestart(context)
        Runtime.getRuntime().exit(0)
    }
}
