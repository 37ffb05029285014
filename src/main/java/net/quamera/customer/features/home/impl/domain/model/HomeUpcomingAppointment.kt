/*
 * Holds the display data for one upcoming appointment on the home screen, with start and end given
 * as local date-times that carry no zone.
 */
package net.quamera.customer.features.home.impl.domain.model

import java.time.LocalDateTime

internal data class HomeUpcomingAppointment(
    val appointmentUid: Int,
    val businessName: String,
    val serviceName: String,
    val additionalServicesCount: Int,
    val stafferName: String,
    val businessPhotoUrl: String?,
    val startsAt: LocalDateTime,
    val endsAt: LocalDateTime,
    val isPayNowAvailable: Boolean,
)
