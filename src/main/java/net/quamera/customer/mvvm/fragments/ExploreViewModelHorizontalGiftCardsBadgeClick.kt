/*
 * Turns the explore view model into a no-argument callback for the gift cards badge in a
 * horizontal result.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelHorizontalGiftCardsBadgeClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.handleQuameraGiftCardsBadgeClicked()
    }
}
