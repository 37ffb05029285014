/*
 * Pairs each live activity notification kind with its lowercase string value.
 */
package net.quamera.customer.analytics.features.liveactivity.appointment

enum class AppointmentLiveActivityNotificationType(val value: String) {
    FULL_VERSION("full_version"),
    LIMITED_VERSION("limited_version")
}
