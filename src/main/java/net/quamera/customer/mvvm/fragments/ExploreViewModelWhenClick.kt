/*
 * Turns the explore view model into a no-argument callback that calls onWhenClicked.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelWhenClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onWhenClicked()
    }
}
