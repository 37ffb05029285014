/*
 * Wraps the view model's add-review handler as a no-argument click callback.
 */
package net.quamera.customer.mvvm.appointment

internal class OnAddReviewClicked(
    private val viewModel: AppointmentDetailsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onAddReviewClicked()
}
