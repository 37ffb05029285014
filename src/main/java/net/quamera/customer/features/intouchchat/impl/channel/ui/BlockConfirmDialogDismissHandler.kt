/*
 * Each call forwards the BlockConfirmDialogDismiss intent to the view model's onAction, and
 * nothing else happens here.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class BlockConfirmDialogDismissHandler(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.BlockConfirmDialogDismiss)
}
