/*
 * Wraps the view model's change handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnChangeClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onChangeClicked()
}
