/*
 * Save-appointment success callback, as a plain function value, that hands the appointment
 * response to the view model's success handler.
 */
package net.quamera.customer.mvvm.booking

import net.quamera.customer.lib.connection.response.cust.appointment.AppointmentResponse

internal class SaveAppointmentSuccessReference(
    private val receiver: OldBookingConfirmViewModel
) : (AppointmentResponse) -> Unit {
    override fun invoke(response: AppointmentResponse) = this.receiver.onSaveAppointmentRequestSuccess(response)
}
