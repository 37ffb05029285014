/*
 * Turns the explore view model into a no-argument callback that calls onWhereClicked.
 */
package net.quamera.customer.mvvm.fragments

private class ExploreViewModelWhereClick(private val model: ExploreViewModel) : () -> Unit {
    override fun invoke() {
        model.onWhereClicked()
    }
}
