/*
 * Wraps the view model's appointment details request as a no-argument callback.
 */
package net.quamera.customer.mvvm.appointment

internal class RequestAppointmentDetails(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.requestAppointmentDetails()
}
