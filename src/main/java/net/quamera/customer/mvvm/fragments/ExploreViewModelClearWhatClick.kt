/*
 * Turns the explore view model into a no-argument callback that calls onClearWhatClicked.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelClearWhatClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onClearWhatClicked()
    }
}
