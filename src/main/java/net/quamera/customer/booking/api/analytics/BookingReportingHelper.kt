/*
 * Declares the contract for booking analytics. It reports error views being opened and general
 * booking actions, and it wraps cancel and proceed callbacks on error views. The draftId and
 * errorCode parameters are nullable throughout.
 */
package net.quamera.customer.booking.api.analytics

import net.quamera.customer.booking.analytics.BookingEventAction
import net.quamera.customer.booking.analytics.BookingScreenName

interface BookingReportingHelper {
    fun reportBookingErrorViewOpened(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String? = null
    )

    fun reportBookingActionEvent(
        eventAction: BookingEventAction,
        screenName: BookingScreenName,
        draftId: String?,
        notificationType: String? = null,
        componentType: String? = null,
        errorCode: String? = null
    )

    /**
     * Returns a callback with the same shape as action, so it can be used wherever the plain
     * action would be.
     */
    fun withBookingErrorCancelActionReported(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?,
        action: () -> Unit
    ): () -> Unit

    /**
     * Has the same wrapping shape as the cancel variant, for the proceed choice.
     */
    fun withBookingErrorProceedActionReported(
        componentType: ErrorComponentType,
        draftId: String?,
        errorCode: String?,
        action: () -> Unit
    ): () -> Unit
}
