/*
 * Wraps the view model's cancel handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnCancelClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onCancelClicked()
}
