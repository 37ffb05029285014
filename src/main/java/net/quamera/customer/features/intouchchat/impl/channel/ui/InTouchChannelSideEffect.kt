/*
 * Defines the closed set of one-time actions the channel screen emits alongside its state: going
 * back, showing an error toast, or opening onboarding, business details, appointment details, a
 * review form or an external website.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.features.intouchchat.api.analytics.InTouchEntrySource
import net.quamera.shared.ui.toast.ToastParams

/**
 * Being sealed, a `when` over these cases can be exhaustive, so adding a subtype makes every such
 * handler cover it.
 */
sealed interface InTouchChannelSideEffect {

    /**
     * A data object has one instance, so every NavigateBack compares equal.
     */
    data object NavigateBack : InTouchChannelSideEffect

    data class ShowError(val toastParams: ToastParams) : InTouchChannelSideEffect

    data class NavigateToOnboarding(val entrySource: InTouchEntrySource) : InTouchChannelSideEffect

    data class NavigateToBusinessDetails(
        val bookingSource: AnalyticsConstants.BookingSource,
        val businessId: Int,
    ) : InTouchChannelSideEffect

    data class NavigateToAppointmentDetails(
        val bookingSource: AnalyticsConstants.BookingSource,
        val appointmentId: Int,
    ) : InTouchChannelSideEffect

    data class NavigateToAddReview(
        val source: String,
        val businessId: Int,
    ) : InTouchChannelSideEffect

    data class NavigateToWebsiteExternal(
        val url: String,
    ) : InTouchChannelSideEffect

}
