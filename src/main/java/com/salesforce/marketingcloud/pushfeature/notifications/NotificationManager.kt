package com.salesforce.marketingcloud.pushfeature.notifications

import android.app.PendingIntent
import android.content.Context
import com.salesforce.marketingcloud.pushmodels.NotificationMessage

/**
 * Shows marketing push messages as notifications.
 */
interface NotificationManager {

    /** Asked before each notification; returning false drops it. */
    fun interface ShouldShowNotificationListener {
        fun shouldShowNotification(message: NotificationMessage): Boolean
    }

    /** The intent a tap on the notification sends, instead of the default open handling. */
    fun interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent?
    }

    /** The channel a notification is posted to, instead of the default channel. */
    fun interface NotificationChannelIdProvider {
        fun getNotificationChannelId(context: Context, message: NotificationMessage): String
    }

    fun showNotificationMessage(message: NotificationMessage)
}
