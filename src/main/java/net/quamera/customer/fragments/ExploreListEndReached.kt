/*
 * Callback that tells the explore view model the end of the list was reached.
 */
package net.quamera.customer.fragments

import net.quamera.customer.mvvm.fragments.ExploreViewModel

internal class ExploreListEndReached(
    private val viewModel: ExploreViewModel,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.onListEndReached()
    }
}
