/*
 * Turns the explore view model into a no-argument callback that calls onClearWhenClicked.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelClearWhenClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onClearWhenClicked()
    }
}
