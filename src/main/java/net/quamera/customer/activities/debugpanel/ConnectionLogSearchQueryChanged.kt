/*
 * Single-argument callback that passes each changed search query string unchanged to the view
 * model's onSearchQueryChanged.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.ConnectionLogViewModel

internal class ConnectionLogSearchQueryChanged(
    private val viewModel: ConnectionLogViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onSearchQueryChanged(query)
    }
}
