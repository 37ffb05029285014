/*
 * Turns every text change into WhereIntent.QueryChange carrying the unmodified string, sent to the
 * view model.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private class WhereScreenQueryChange(
    private val viewModel: WhereViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onAction(WhereIntent.QueryChange(query))
    }
}
