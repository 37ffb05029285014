/*
 * Turns live activity interactions and layouts into analytics values and sends them through an
 * AnalyticsResolver. Callers first pick an event action with getClickEventAction or
 * getQuameraPayClickEventAction. They then pass that action to report, along with the appointment
 * id, layout and promotion flag. The object holds no state between calls.
 */
package net.quamera.customer.utils

import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityEventAction
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityNotificationType
import net.quamera.customer.analytics.features.liveactivity.appointment.AppointmentLiveActivityVariant
import net.quamera.customer.data.pushnotification.liveactivity.appointment.AppointmentLiveActivityLayout
import net.quamera.customer.utils.analytics.AnalyticsResolver

object AppointmentLiveActivityAnalyticsUtils {

    /**
     * A null or empty tip id both count as a plain widget click; any non-empty id, such as "5",
     * reports TIP_CLICKED.
     */
    fun getClickEventAction(selectedTipId: String?): AppointmentLiveActivityEventAction =
        if (selectedTipId.isNullOrEmpty()) {
            AppointmentLiveActivityEventAction.WIDGET_CLICKED
        } else {
            AppointmentLiveActivityEventAction.TIP_CLICKED
        }

    /**
     * Only a true pay-now flag yields PAY_NOW_CLICKED; false gives the same WIDGET_CLICKED as a
     * tap with no tip selected.
     */
    fun getQuameraPayClickEventAction(payNowClicked: Boolean): AppointmentLiveActivityEventAction =
        if (payNowClicked) {
            AppointmentLiveActivityEventAction.PAY_NOW_CLICKED
        } else {
            AppointmentLiveActivityEventAction.WIDGET_CLICKED
        }

    fun report(
        eventAction: AppointmentLiveActivityEventAction,
        appointmentId: Int,
        layout: AppointmentLiveActivityLayout,
        isNotificationPromoted: Boolean,
        analyticsResolver: AnalyticsResolver,
    ) {
        // Promoted notifications are tagged FULL_VERSION and all others LIMITED_VERSION, while the
        // layout is turned into its analytics variant.
        analyticsResolver.reportAppointmentLiveActivityAction(
            eventAction = eventAction,
            notificationType = if (isNotificationPromoted) {
                AppointmentLiveActivityNotificationType.FULL_VERSION
            } else {
                AppointmentLiveActivityNotificationType.LIMITED_VERSION
            },
            variant = layout.toAnalyticVariant(),
            appointmentId = appointmentId,
        )
    }

    /**
     * The when has no else branch, so adding a layout value breaks compilation until that value is
     * given a variant here.
     */
    private fun AppointmentLiveActivityLayout.toAnalyticVariant(): AppointmentLiveActivityVariant =
        when (this) {
            AppointmentLiveActivityLayout.QUAMERA_PAY -> {
                AppointmentLiveActivityVariant.QUAMERA_PAY_ONLY
            }

            AppointmentLiveActivityLayout.TIP_PRESETS -> {
                AppointmentLiveActivityVariant.TIP_ONLY
            }
        }
}
