/*
 * Turns the explore view model into a no-argument callback that calls onClearWhereClicked.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelClearWhereClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onClearWhereClicked()
    }
}
