package net.quamera.customer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Handles location provider setting changes (toggling on the system location setting)
 */
class LocationSettingsReceiver(val callback: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Any provider change fires the callback, without reading which provider changed or its
        // new state.
        if (intent?.action == "android.location.PROVIDERS_CHANGED") {
            callback()
        }
    }
}
