/*
 * Sends booking analytics events, and every public entry point ends in reportBookingActionEvent,
 * which hands the event, screen, draft id and optional details, plus the cache resolver, to the
 * analytics resolver. Configuration actions are tagged with the APPOINTMENT_CONFIGURATION screen.
 * Error-screen events are tagged with BOOKING_ERRORS and the component's value. The proceed and
 * cancel wrappers report nothing when called; they return a lambda that reports the click and then
 * runs the caller's action, once per invocation.
 */
package net.quamera.customer.booking.utils

import javax.inject.Inject
import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName
import net.quamera.customer.booking.android.resolvers.RealAnalyticsResolver
import net.quamera.customer.booking.api.analytics.BookingReportingHelper
import net.quamera.customer.booking.api.analytics.ErrorComponentType
import net.quamera.customer.booking.base.resolvers.AnalyticsResolver

/**
 * The primary constructor accepts any AnalyticsResolver, while the injected one builds a
 * RealAnalyticsResolver around the AnalyticsHelper.
 */
class RealBookingReportingHelper(
    private val analyticsResolver: AnalyticsResolver,
    private val cacheResolver: BasicCacheResolver,
) : BookingReportingHelper {

    @Inject
    constructor(analyticsHelper: AnalyticsHelper, cacheResolver: BasicCacheResolver) : this(
        RealAnalyticsResolver(analyticsHelper),
        cacheResolver
    )

    fun reportAppointmentConfigurationAction(
        eventAction: BookingEventAction,
        draftId: String?,
        notificationType: String? = null
    ) {
        // Only notificationType is passed here, so componentType and errorCode take the defaults
        // declared on the overridden method.
        reportBookingActionEvent(
            eventAction,
            BookingScreenName.APPOINTMENT_CONFIGURATION,
            draftId,
            notificationType
        )
    }

    override fun reportBookingErrorViewOpened(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?
    ) {
        // The private helper takes errorCode before draftId, which is the reverse of this method's
        // parameters, so arguments are matched by position with care.
        reportBookingErrorAction(
            BookingEventAction.VIEW_OPENED,
            componentType,
            errorCode,
            draftId
        )
    }

    override fun withBookingErrorProceedActionReported(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?,
        action: () -> Unit
    ): () -> Unit {
        // Reporting runs before the action, so if reporting throws, the action never runs.
        return {
            reportBookingErrorAction(
                BookingEventAction.PROCEED_CLICKED,
                componentType,
                errorCode,
                draftId
            )
            action()
        }
    }

    override fun withBookingErrorCancelActionReported(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?,
        action: () -> Unit
    ): () -> Unit {
        return {
            reportBookingErrorAction(
                BookingEventAction.CANCEL_CLICKED,
                componentType,
                errorCode,
                draftId
            )
            action()
        }
    }

    private fun reportBookingErrorAction(
        eventAction: BookingEventAction,
        componentType: ErrorComponentType,
        errorCode: String?,
        draftId: String?
    ) {
        // Named arguments skip notificationType, which keeps its default.
        reportBookingActionEvent(
            eventAction,
            BookingScreenName.BOOKING_ERRORS,
            draftId,
            componentType = componentType.value,
            errorCode = errorCode
        )
    }

    override fun reportBookingActionEvent(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        draftId: String?,
        notificationType: String?,
        componentType: String?,
        errorCode: String?
    ) {
        // The resolver expects draftId before screenName, unlike this method's order, and it
        // receives the cache resolver on every call.
        analyticsResolver.reportBookingAction(
            eventAction,
            draftId,
            screenName,
            notificationType,
            componentType,
            errorCode,
            cacheResolver
        )
    }
}
