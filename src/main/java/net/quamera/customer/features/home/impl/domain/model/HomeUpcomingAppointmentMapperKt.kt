/*
 * Converts an appointment model into the home screen's upcoming-appointment model. A null business
 * name or staffer name becomes an empty string, while the business photo URL stays nullable.
 */
package net.quamera.customer.features.home.impl.domain.model

import net.quamera.customer.appointment.api.model.Appointment

internal fun Appointment.toHomeUpcomingAppointment(): HomeUpcomingAppointment =
    HomeUpcomingAppointment(
        appointmentUid = appointmentUid,
        businessName = business.name.orEmpty(),
        serviceName = serviceName,
        additionalServicesCount = additionalServicesCount,
        stafferName = stafferName.orEmpty(),
        businessPhotoUrl = business.thumbnailUrl,
        startsAt = bookedFrom,
        endsAt = bookedTill,
        isPayNowAvailable = canPayWithQuameraPay,
    )
