/*
 * Turns the explore view model into a no-argument callback that calls onWhatClicked.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelWhatClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onWhatClicked()
    }
}
