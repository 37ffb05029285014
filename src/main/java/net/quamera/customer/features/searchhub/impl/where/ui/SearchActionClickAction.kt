/*
 * Sends the SearchActionClick intent to the view model when invoked as a handler.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private class SearchActionClickAction(
    private val viewModel: WhereViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(WhereIntent.SearchActionClick)
    }
}
