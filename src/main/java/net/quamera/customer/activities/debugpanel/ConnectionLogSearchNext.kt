/*
 * Zero-argument callback that forwards a search-next action to the view model's onSearchNext.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

internal class ConnectionLogSearchNext(
    private val viewModel: ConnectionLogViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSearchNext()
    }
}
