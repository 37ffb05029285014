/*
 * Handles the broadcast sent when an appointment live-activity notification is deleted. It reports
 * a close analytics event from the cached notification, then drops that notification's cache
 * entry. createPendingIntent builds the matching broadcast, putting the action and notification id
 * into the same constants that onReceive checks and reads back.
 */
package net.quamera.customer.receivers

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityEventAction
import net.quamera.customer.basic.logic.utils.asResolversProvider
import net.quamera.customer.utils.AppointmentLiveActivityAnalyticsUtils
import net.quamera.customer.utils.AppointmentLiveActivityCacheUtils
import net.quamera.customer.utils.mvvm.provideAnalyticsResolver
import net.quamera.customer.utils.mvvm.provideCacheResolver
import net.quamera.common.base.utils.PendingIntentFlagsUtils

class AppointmentLiveActivityDeleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        // Null intents and any action other than ACTION are ignored, so unrelated broadcasts do
        // nothing.
        if (intent != null && intent.action == ACTION) {

            // The id defaults to -1 when the extra is missing, and the following check gates all
            // cache and analytics work on this id.
            val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)

            if (notificationId.isMoreThanZero()) {

                val resolversProvider = context.asResolversProvider()
                val cacheResolver = resolversProvider.provideCacheResolver()

                // The event is reported only when a cached notification exists for this id; its
                // attributes supply the appointment id and layout.
                AppointmentLiveActivityCacheUtils.getCachedNotification(
                    notificationId,
                    cacheResolver,
                )?.let { cachedAppointmentLiveActivityNotification ->

                    AppointmentLiveActivityAnalyticsUtils.report(
                        eventAction = AppointmentLiveActivityEventAction.NOTIFICATION_CLOSED,
                        appointmentId = cachedAppointmentLiveActivityNotification.attributes.appointmentId,
                        layout = cachedAppointmentLiveActivityNotification.attributes.resolvedLayout,
                        isNotificationPromoted = cachedAppointmentLiveActivityNotification.isPromoted,
                        analyticsResolver = resolversProvider.provideAnalyticsResolver(),
                    )
                }

                // Removal runs whether or not a cached entry was found. It comes after the report
                // because reporting reads the entry being removed.
                AppointmentLiveActivityCacheUtils.remove(
                    notificationId,
                    cacheResolver,
                )
            }
        }
    }

    companion object {

        const val ACTION = "net.quamera.customer.ACTION_APPOINTMENT_LIVE_ACTIVITY_DELETED"
        const val EXTRA_NOTIFICATION_ID = "notification_id"

        fun createPendingIntent(context: Context, notificationId: Int): PendingIntent {

            val intent = Intent(context, AppointmentLiveActivityDeleteReceiver::class.java).apply {
                action = ACTION
                putExtra(EXTRA_NOTIFICATION_ID, notificationId)
            }

            // Intents that differ only in extras count as the same PendingIntent, so the
            // notification id is also the request code to keep one PendingIntent per notification.
            // FLAG_UPDATE_CURRENT refreshes the extras when an id is reused, and the helper adds
            // the immutable flag.
            return PendingIntent.getBroadcast(
                context,
                notificationId,
                intent,
                PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT),
            )
        }
    }
}
