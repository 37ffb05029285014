/*
 * Adapts the view model's shareCurrentImage call into a no-argument function value, calling it
 * each time it is invoked.
 */
package net.quamera.customer.mvvm.photoswipe

internal class ShareCurrentImageAction(
    private val viewModel: BusinessPhotosSwipeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.shareCurrentImage()
    }
}
