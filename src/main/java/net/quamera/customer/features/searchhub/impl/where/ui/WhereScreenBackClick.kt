/*
 * Turns each zero-argument call into WhereIntent.BackClick, dispatched to the held view model.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private class WhereScreenBackClick(
    private val viewModel: WhereViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onAction(WhereIntent.BackClick)
}
