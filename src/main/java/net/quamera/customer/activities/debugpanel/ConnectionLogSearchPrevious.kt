/*
 * Zero-argument callback that forwards a search-previous action to the view model's
 * onSearchPrevious.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

internal class ConnectionLogSearchPrevious(
    private val viewModel: ConnectionLogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSearchPrevious()
    }
}
