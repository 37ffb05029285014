/*
 * Lists the screens and channels that can open in-touch chat. Each one carries the analytics event
 * source it reports through FirebaseEventSourceContainer.
 */
package net.quamera.customer.features.intouchchat.api.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSource
import net.quamera.customer.analytics.definitions.firebase.FirebaseEventSourceContainer

enum class InTouchEntrySource(override val source: FirebaseEventSource) : FirebaseEventSourceContainer {

    APPOINTMENT_DETAILS(FirebaseEventSource.AppointmentDetails),
    APPOINTMENT_LIST(FirebaseEventSource.AppointmentList),
    APPOINTMENT_LIST_TILE(FirebaseEventSource.AppointmentListTile),
    PUSH(FirebaseEventSource.Push),
    DEEPLINK(FirebaseEventSource.Deeplink)
}
