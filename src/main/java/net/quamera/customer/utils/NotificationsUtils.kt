/*
 * Posts a notification that opens an activity when tapped, on a fixed channel. sendNotification
 * returns silently unless the notification permission is granted and the NotificationManager is
 * available. It then adds an extra to the intent and wraps it in an activity PendingIntent keyed
 * by the notification id. Last, it builds and posts a max-priority notification whose text is also
 * shown in expanded form.
 */
package net.quamera.customer.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.customer.R

object NotificationsUtils {

    const val NOTIFICATION_CHANNEL_ID = "channel_id_1"
    const val NOTIFICATION_CHANNEL_NAME = "Quamera"

    @JvmStatic
    fun sendNotification(
        context: Context,
        notificationId: Int,
        text: String?,
        onClickIntent: Intent,
        title: String?
    ) {
        if (PermissionUtils.isPermissionGranted(context, PermissionGroup.NOTIFICATIONS).not()) return

        val notificationManager =
            ContextCompat.getSystemService(context, NotificationManager::class.java) ?: return

        onClickIntent.putExtra("DATA_NOTIFICATION", true)

        // Using notificationId as the request code with FLAG_CANCEL_CURRENT cancels any earlier
        // matching PendingIntent with that id, so a reposted notification carries the new extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            onClickIntent,
            PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_CANCEL_CURRENT)
        )

        // A null or empty title falls back to app_name, and auto-cancel dismisses the notification
        // on tap.
        val notificationBuilder =
            NotificationCompat.Builder(
                context,
                NOTIFICATION_CHANNEL_ID
            )
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setTicker(text)
                .setSmallIcon(R.drawable.icon_app_icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(text)
                .setContentTitle(
                    if (title.isNullOrEmpty()) context.getString(R.string.app_name) else title
                )

        // Posting again with the same id replaces a notification already shown.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
