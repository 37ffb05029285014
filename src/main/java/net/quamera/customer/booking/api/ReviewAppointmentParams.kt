/*
 * Bundles the summary and info parameter sets that the review provider builds from one
 * confirmation-info response.
 */
package net.quamera.customer.booking.api

import net.quamera.customer.basic.android.views.compose.AppointmentInfoItemParams
import net.quamera.customer.basic.android.views.compose.AppointmentSummaryParams

data class ReviewAppointmentParams(
    val appointmentSummaryParams: AppointmentSummaryParams,
    val appointmentInfoParams: AppointmentInfoItemParams,
)
