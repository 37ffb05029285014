/*
 * Names the Firebase screens reported by the booking action feature. Each constant exposes a
 * shared FirebaseScreenName through FirebaseScreenNameContainer, so analytics code can read screen
 * names from this enum.
 */
package net.quamera.customer.booking.analytics.features.bookingaction

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class BookingActionScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {

    APPOINTMENT_CONFIGURATION(screenName = FirebaseScreenName.AppointmentConfiguration),

    APPOINTMENT_CONFIRMATION(screenName = FirebaseScreenName.AppointmentConfirmation),

    BOOKING_ERRORS(screenName = FirebaseScreenName.BookingErrors),
}
