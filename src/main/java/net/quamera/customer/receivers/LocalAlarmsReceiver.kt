package net.quamera.customer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import net.quamera.customer.utils.LocalAlarmsUtils

/**
 * Entry point for alarm broadcasts; all real handling lives in LocalAlarmsUtils.handleAlarmIntent.
 */
class LocalAlarmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // bail out if there is no intent
        intent ?: return

        // delegates intent handling to utils
        LocalAlarmsUtils.handleAlarmIntent(context, intent)
    }
}
