/*
 * Supplies fixed entry data for the appointment cancel-confirmation screen: a confirmed-booking
 * source paired with valid appointment details in ACCEPTED status.
 */
package net.quamera.customer.mvvm.base.mocks.appointment

import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.lib.data.BookingStatus
import net.quamera.customer.mvvm.appointment.AppointmentCancelConfirmationViewModel

object AppointmentCancelConfirmationMocked {

    val BOOKING_SOURCE = AnalyticsConstants.BookingSource.BookingConfirmed

    /**
     * A getter, so each read builds a fresh EntryDataObject and calls the helper again.
     */
    val entryDataObject: AppointmentCancelConfirmationViewModel.EntryDataObject
        get() = AppointmentCancelConfirmationViewModel.EntryDataObject(
            bookingSource = BOOKING_SOURCE,
            appointmentDetails = MockedAppointmentHelper.getValidAppointmentDetails(BookingStatus.ACCEPTED)
        )

}
