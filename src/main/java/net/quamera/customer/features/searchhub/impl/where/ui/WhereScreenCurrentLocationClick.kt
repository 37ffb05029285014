/*
 * Zero-argument callback that sends WhereIntent.CurrentLocationClick to the supplied view model's
 * onAction.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private class WhereScreenCurrentLocationClick(
    private val viewModel: WhereViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.onAction(WhereIntent.CurrentLocationClick)
}
