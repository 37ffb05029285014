/*
 * Wraps the view model's business card handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnBusinessCardClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onBusinessCardClicked()
}
