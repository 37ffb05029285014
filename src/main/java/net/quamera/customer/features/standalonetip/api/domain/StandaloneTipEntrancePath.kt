/*
 * Enumerates the entry points from which the standalone tip flow can be opened.
 */
package net.quamera.customer.features.standalonetip.api.domain

enum class StandaloneTipEntrancePath {
    APPOINTMENT_DETAILS,
    PUSH_WITHOUT_REVIEW,
    APPOINTMENTS_LIST,
    LIVE_ACTIVITY_TIP,
    LIVE_ACTIVITY_WIDGET
}
