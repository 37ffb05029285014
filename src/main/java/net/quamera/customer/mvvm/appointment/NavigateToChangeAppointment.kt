/*
 * Wraps the view model's change-appointment navigation as a no-argument callback.
 */
package net.quamera.customer.mvvm.appointment

internal class NavigateToChangeAppointment(
    private val viewModel: AppointmentDetailsViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.navigateToChangeAppointment()
}
