// Stand-in for the Iterable SDK's Firebase entry points (not served): shows Iterable pushes and re-registers the token.
package com.galsavan.iterableapi

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

object IterableFirebaseMessagingService {

    private const val ITERABLE_DATA_KEY = "itbl"
    private const val CHANNEL_ID = "iterable_channel"

    /**
     * A message is Iterable's when its data carries the "itbl" payload. Such a message is shown as
     * a notification ("title", "body") that opens the app with the message data as extras.
     * Returns whether the message was Iterable's.
     */
    @JvmStatic
    fun handleMessageReceived(context: Context, remoteMessage: RemoteMessage): Boolean {
        val data = remoteMessage.data
        if (!data.containsKey(ITERABLE_DATA_KEY)) return false
        val extras = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        IterableApi.getInstance().setLastPushData(IterableNotificationData(extras))
        val body = data["body"] ?: return true

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notificationId = data["messageId"]?.hashCode() ?: System.currentTimeMillis().toInt()
        val intent = IterableHelper.getLaunchIntent(context).putExtras(extras)
        val contentIntent = PendingIntent.getActivity(
            context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(data["title"])
            .setContentText(body)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(notificationId, notification)
        return true
    }

    /**
     * Registers the refreshed token by registering the current user for push again.
     */
    @JvmStatic
    fun handleTokenRefresh() {
        IterableApi.getInstance().registerForPush()
    }
}
