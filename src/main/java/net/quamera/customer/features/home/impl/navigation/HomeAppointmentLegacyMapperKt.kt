/*
 * Converts a home favorite appointment into the legacy Appointment used by the book-again flow,
 * and maps the home appointment type onto the legacy enum.
 */
package net.quamera.customer.features.home.impl.navigation

import net.quamera.customer.features.home.api.model.HomeAppointmentType
import net.quamera.customer.features.home.api.model.HomeFavoriteAppointment
import net.quamera.customer.lib.data.Appointment
import net.quamera.customer.lib.data.business.AppointmentType

internal fun HomeFavoriteAppointment.toLegacyAppointment(): Appointment {
    // Arguments are positional: type, id, uid. A null appointment type passes on as null rather
    // than falling back to a default type.
    return Appointment(
        appointmentType?.toLegacy(),
        appointmentId,
        appointmentUid,
    )
}

private fun HomeAppointmentType.toLegacy(): AppointmentType {
    return when (this) {
        HomeAppointmentType.Single -> AppointmentType.SINGLE
        HomeAppointmentType.Multi -> AppointmentType.MULTI
    }
}
