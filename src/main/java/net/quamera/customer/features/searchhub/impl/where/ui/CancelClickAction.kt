/*
 * Forwards a cancel tap to the view model as the CancelClick intent.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

private class CancelClickAction(
    private val viewModel: WhereViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(WhereIntent.CancelClick)
    }
}
