/*
 * Wraps the view model's reportContentClicked call as a no-argument function that can be passed as
 * a click handler.
 */
package net.quamera.customer.mvvm.photoswipe

internal class ReportContentClickedAction(
    private val viewModel: BusinessPhotosSwipeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reportContentClicked()
    }
}
