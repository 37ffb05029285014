/*
 * Wraps the view model's map handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnMapClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onMapClicked()
}
