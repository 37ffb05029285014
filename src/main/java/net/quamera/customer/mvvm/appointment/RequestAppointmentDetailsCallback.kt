/*
 * Makes the same details request as RequestAppointmentDetails, wrapped separately as a no-argument
 * callback.
 */
package net.quamera.customer.mvvm.appointment

internal class RequestAppointmentDetailsCallback(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.requestAppointmentDetails()
}
