/*
 * Wraps the view model's accept handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnAcceptClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onAcceptClicked()
}
