/*
 * Binds a query to a callback; invoking it passes that stored query.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

internal class SearchActionClickLambda(
    private val onSearchActionClick: (String) -> Unit,
    private val query: String
) : () -> Unit {
    override fun invoke() {
        onSearchActionClick(query)
    }
}
