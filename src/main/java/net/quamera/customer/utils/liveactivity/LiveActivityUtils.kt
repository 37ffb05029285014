/*
 * Handles live-activity push data: it parses the event, identifier and type from the data map and
 * stops early if any is missing or does not parse. On START it registers the activity with the
 * server, then derives a notification id from the type and identifier. It passes the event to the
 * appointment handler unless the event is not START and no notification with that id is active.
 * isNotificationPromoted separately reports whether that posted notification is flagged as
 * promoted ongoing.
 */
package net.quamera.customer.utils.liveactivity

import android.app.Notification
import android.content.Context

import kotlin.math.absoluteValue

import net.quamera.customer.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.customer.data.pushnotification.liveactivity.LiveActivityEvent
import net.quamera.customer.data.pushnotification.liveactivity.LiveActivityNotificationType
import net.quamera.customer.lib.connection.request.cust.pushnotification.LiveActivityRegistrationRequest
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.utils.AppointmentLiveActivityUtils
import net.quamera.customer.utils.PushNotificationsUtils
import net.quamera.customer.utils.analytics.AnalyticsResolver

object LiveActivityUtils {

    /**
     * Each key must parse; an unknown event, a non-integer identifier_id or an unknown
     * identifier_type drops the message with no notification change.
     */
    fun onLiveActivityReceived(
        context: Context,
        data: Map<String, String>,
        localizationHelperResolver: BasicLocalizationHelperResolver,
        requestsResolver: RequestsResolver,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver
    ) {
        // Parse the event
        val event = LiveActivityEvent.getFromString(data["event"])
            ?: return

        // Check if live activity event contains an identifier
        val identifierId = data["identifier_id"]?.toIntOrNull()
            ?: return

        // Parse the identifier type
        val identifierType = LiveActivityNotificationType
            .getFromString(data["identifier_type"])
            ?: return

        // Start live activity
        if (event == LiveActivityEvent.START) {
            // The empty callback discards the response, so the registration result has no effect
            // on the notification handling that follows.
            registerLiveActivity(
                identifierType = identifierType.apiValue,
                identifierId = identifierId,
                requestsResolver = requestsResolver
            )
        }

        // Create a unique notification id
        val notificationId = generateUniqueNotificationId(
            notificationId = identifierId,
            notificationType = identifierType
        )

        // Check whether a notification is currently active
        val activeNotification = PushNotificationsUtils.getCurrentlyActiveNotification(
            context,
            notificationId
        )

        // Do nothing if the active notification does not exist and this not the first
        // event in sequence
        if (event != LiveActivityEvent.START && activeNotification == null) {
            // Events after START only update a notification that is still active under this id; if
            // none is active, the event is ignored instead of creating a new notification.
            return
        }

        // Update existing or show new live activity
        when (identifierType) {
            LiveActivityNotificationType.APPOINTMENT -> {
                AppointmentLiveActivityUtils.onEventReceived(
                    context = context,
                    data = data,
                    event = event,
                    notificationId = notificationId,
                    localizationHelperResolver = localizationHelperResolver,
                    cacheResolver = cacheResolver,
                    analyticsResolver = analyticsResolver
                )
            }
        }
    }

    /**
     * Returns true only when the app may post promoted notifications and an active notification
     * with this id carries the promoted-ongoing flag; a missing notification gives false.
     */
    fun isNotificationPromoted(context: Context, notificationId: Int): Boolean {
        if (!PushNotificationsUtils.canPostPromotedNotifications(context)) return false
        val notification = PushNotificationsUtils.getCurrentlyActiveNotification(context, notificationId)
        return notification?.isPromotedOngoing() ?: false
    }

    private fun registerLiveActivity(
        identifierType: String,
        identifierId: Int,
        requestsResolver: RequestsResolver,
    ) {
        requestsResolver.resolve(
            requestCall = requestsResolver.getRequestEndpoint(LiveActivityRegistrationRequest::class.java)
                .post(
                    identifierType = identifierType,
                    identifierId = identifierId
                ),
            callback = {
                // Ignore a response, we're not interested in it
            },
        )
    }

    /**
     * Adds the absolute hash of the type's apiValue to the identifier, so the same identifier
     * under different types usually maps to different ids; for example, a hash of -1000 and
     * identifier 42 give 1042.
     */
    private fun generateUniqueNotificationId(
        notificationId: Int,
        notificationType: LiveActivityNotificationType
    ) = notificationType.apiValue.hashCode().absoluteValue + notificationId

    // 0x40000 is Notification.FLAG_PROMOTED_ONGOING
    private fun Notification.isPromotedOngoing() = (flags and 0x40000) != 0
}
