/*
 * Wraps the Firebase screen name for the appointment live activity notification in an enum that
 * implements FirebaseScreenNameContainer.
 */
package net.quamera.customer.analytics.features.liveactivity

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class LiveActivityScreenName(override val screenName: FirebaseScreenName) : FirebaseScreenNameContainer {
    APPOINTMENT_LIVE_ACTIVITY_NOTIFICATION(FirebaseScreenName.AppointmentLiveActivityNotification)
}
