/*
 * Reports whether the app can show notifications. The notification permission must be granted, and
 * the channel with NOTIFICATION_CHANNEL_ID must exist with an importance other than NONE. The
 * channel check runs inside ExceptionUtils.runSafeWithCrashRecording and becomes false whenever
 * that yields null, which includes a missing NotificationManager.
 */
package net.quamera.customer.basic.android.utils.notificaitons

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

object CommonNotificationsUtils {

    fun areNotificationsEnabled(context: Context): Boolean {
        // Because && short-circuits, the channel is looked up only after the permission check
        // passes.
        return PermissionUtils.isPermissionGranted(context, PermissionGroup.NOTIFICATIONS) && isMainChannelEnabled(context)
    }

    // a missing channel or one with importance NONE counts as disabled
    fun isMainChannelEnabled(context: Context): Boolean = ExceptionUtils.runSafeWithCrashRecording {
        val notificationManager = getNotificationManager(context)
        notificationManager?.run {
            val notificationChannel: NotificationChannel? = getNotificationChannel(NOTIFICATION_CHANNEL_ID)
            // A missing channel makes the safe call produce a null importance, so null belongs in
            // this list.
            val disabledSettings = listOf(null, NotificationManager.IMPORTANCE_NONE)
            notificationChannel?.importance !in disabledSettings
        }
    } ?: false

    const val NOTIFICATION_CHANNEL_ID = "channel_id_1"
    const val NOTIFICATION_CHANNEL_NAME = "Quamera"

    private fun getNotificationManager(context: Context): NotificationManager? =
        ContextCompat.getSystemService(context, NotificationManager::class.java)
}
