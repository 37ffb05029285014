/*
 * Sends booking analytics events through one analytics resolver and attaches the cache resolver
 * held since construction to every event. The public methods fix the screen name and event action,
 * then funnel into a single private report call. Appointment configuration actions go straight
 * there. Error reports pass through a helper that sets the booking errors screen and the component
 * type's string value. The proceed and cancel methods return a wrapper lambda instead of reporting
 * at once, so the event is sent only when the wrapped action is invoked, and always before it
 * runs.
 */
package net.quamera.customer.booking.utils.analytics

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver

class BookingReportingUtils(
    private val analyticsResolver: AnalyticsResolver,
    private val cacheResolver: BasicCacheResolver,
) {
    fun reportAppointmentConfigurationAction(
        eventAction: String,
        draftId: String?,
        notificationType: String? = null,
    ) {
        reportBookingAction(
            eventAction = eventAction,
            screenName = APPOINTMENT_CONFIGURATION_SCREEN_NAME,
            notificationType = notificationType,
            draftId = draftId,
        )
    }

    fun reportBookingErrorViewOpened(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String? = null,
    ) {
        val eventAction = VIEW_OPENED_EVENT_ACTION
        reportBookingErrorAction(
            eventAction = eventAction,
            componentType = componentType,
            errorCode = errorCode,
            draftId = draftId,
        )
    }

    /**
     * Nothing is reported when this method is called. Each call of the returned lambda reports
     * once and then runs the action, so a button clicked twice sends two events.
     */
    fun withBookingErrorProceedActionReported(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?,
        action: () -> Unit,
    ): () -> Unit {
        return {
            val eventAction = PROCEED_CLICKED_EVENT_ACTION
            reportBookingErrorAction(
                eventAction = eventAction,
                componentType = componentType,
                errorCode = errorCode,
                draftId = draftId,
            )
            // This runs after the report, so an exception thrown by the action cannot stop the
            // event from being sent.
            action()
        }
    }

    fun withBookingErrorCancelActionReported(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?,
        action: () -> Unit,
    ): () -> Unit {
        return {
            val eventAction = CANCEL_CLICKED_EVENT_ACTION
            reportBookingErrorAction(
                eventAction = eventAction,
                componentType = componentType,
                errorCode = errorCode,
                draftId = draftId,
            )
            action()
        }
    }

    private fun reportBookingErrorAction(
        eventAction: String,
        componentType: ErrorComponentType,
        errorCode: String?,
        draftId: String?,
    ) {
        reportBookingAction(
            eventAction = eventAction,
            screenName = BOOKING_ERRORS_SCREEN_NAME,
            componentType = componentType.value,
            errorCode = errorCode,
            draftId = draftId,
        )
    }

    /**
     * Parameters left null are forwarded as null. For example, a configuration action sends no
     * component type and no error code.
     */
    private fun reportBookingAction(
        eventAction: String,
        screenName: String,
        draftId: String?,
        notificationType: String? = null,
        componentType: String? = null,
        errorCode: String? = null,
    ) {
        analyticsResolver.reportBookingAction(
            eventAction = eventAction,
            screenName = screenName,
            notificationType = notificationType,
            componentType = componentType,
            errorCode = errorCode,
            draftId = draftId,
            cacheResolver = cacheResolver,
        )
    }

    /**
     * These are the fixed strings sent as screen names and event actions in every report.
     */
    private companion object {
        const val APPOINTMENT_CONFIGURATION_SCREEN_NAME = "appointment_configuration"
        const val BOOKING_ERRORS_SCREEN_NAME = "booking_errors"
        const val VIEW_OPENED_EVENT_ACTION = "view_opened"
        const val PROCEED_CLICKED_EVENT_ACTION = "proceed_clicked"
        const val CANCEL_CLICKED_EVENT_ACTION = "cancel_clicked"
    }
}
