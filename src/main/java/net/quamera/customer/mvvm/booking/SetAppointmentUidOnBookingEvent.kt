/*
 * Stateless function that copies the appointment UID from the appointment details onto the given
 * booking event parameters.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.customer.data.BookingEventParams
import net.quamera.customer.lib.data.cust.appointment.AppointmentDetails

internal object SetAppointmentUidOnBookingEvent : (AppointmentDetails, BookingEventParams) -> Unit {
    override fun invoke(
        data: AppointmentDetails,
        param: BookingEventParams
    ) = param.setAppointmentUid(data.appointmentUid)
}
