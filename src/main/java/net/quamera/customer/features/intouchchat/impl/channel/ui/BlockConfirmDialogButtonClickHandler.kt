/*
 * Lets a plain no-argument callback report BlockConfirmDialogButtonClick to the view model through
 * onAction, once per call.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class BlockConfirmDialogButtonClickHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.BlockConfirmDialogButtonClick)
}
