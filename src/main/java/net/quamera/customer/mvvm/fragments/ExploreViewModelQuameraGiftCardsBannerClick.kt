/*
 * Turns the explore view model into a no-argument callback for the gift cards banner.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelQuameraGiftCardsBannerClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onQuameraGiftCardsBannerClicked()
    }
}
