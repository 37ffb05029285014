/*
 * Lists the entry points from which the standalone tip flow can be reached, each wrapping a shared
 * FirebaseEventSource.
 */
package net.quamera.customer.basic.logic.utils.analytics.features.standalonetips

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

/**
 * The wrapped source is written under whatever property name the caller pairs it with in
 * createFirebaseEventProperties, not under a fixed key.
 */
enum class StandaloneTipEntrancePath(
    override val source: FirebaseEventSource,
) : FirebaseEventSourceContainer {
    APPOINTMENT_DETAILS(FirebaseEventSource.AppointmentDetails),
    PUSH_WITHOUT_REVIEW(FirebaseEventSource.PushWithoutReview),
    APPOINTMENTS_LIST(FirebaseEventSource.AppointmentsList),
    LIVE_ACTIVITY_TIP(FirebaseEventSource.LiveActivityTip),
    LIVE_ACTIVITY_WIDGET(FirebaseEventSource.LiveActivityWidget),
}
