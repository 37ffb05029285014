/*
 * Turns the explore view model into a no-argument callback for the gift cards badge on a large
 * result.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelLargeGiftCardsBadgeClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.handleQuameraGiftCardsBadgeClicked()
    }
}
