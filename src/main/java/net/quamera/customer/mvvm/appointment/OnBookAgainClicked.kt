/*
 * Wraps the view model's book-again handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnBookAgainClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onBookAgainClicked()
}
