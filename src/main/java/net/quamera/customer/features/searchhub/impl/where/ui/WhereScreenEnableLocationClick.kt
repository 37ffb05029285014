/*
 * Each invocation dispatches WhereIntent.EnableLocationClick to the wrapped WhereViewModel through
 * onAction.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private class WhereScreenEnableLocationClick(
    private val viewModel: WhereViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onAction(WhereIntent.EnableLocationClick)
}
