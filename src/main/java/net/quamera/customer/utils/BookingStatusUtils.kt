/*
 * Converts a booking status into the StandaloneTipAppointmentStatus constant of the same name, one
 * case per status.
 */
package net.quamera.customer.utils

import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipAppointmentStatus
import net.quamera.customer.lib.data.BookingStatus

fun BookingStatus.mapToStandaloneTipAppointmentStatus(): StandaloneTipAppointmentStatus {
    // The when has no else branch, so it must cover every BookingStatus; adding a new status fails
    // compilation until it is mapped here.
    return when (this) {
        BookingStatus.ACCEPTED -> StandaloneTipAppointmentStatus.ACCEPTED
        BookingStatus.WAITING_CONFIRMATION -> StandaloneTipAppointmentStatus.WAITING_CONFIRMATION
        BookingStatus.CANCELED -> StandaloneTipAppointmentStatus.CANCELED
        BookingStatus.DECLINED -> StandaloneTipAppointmentStatus.DECLINED
        BookingStatus.FINISHED -> StandaloneTipAppointmentStatus.FINISHED
        BookingStatus.NO_SHOW -> StandaloneTipAppointmentStatus.NO_SHOW
        BookingStatus.MODIFIED -> StandaloneTipAppointmentStatus.MODIFIED
        BookingStatus.PROPOSED -> StandaloneTipAppointmentStatus.PROPOSED
        BookingStatus.AWAITING_EMAIL_VERIFICATION -> StandaloneTipAppointmentStatus.AWAITING_EMAIL_VERIFICATION
        BookingStatus.AUTO_REJECTED -> StandaloneTipAppointmentStatus.AUTO_REJECTED
    }
}
