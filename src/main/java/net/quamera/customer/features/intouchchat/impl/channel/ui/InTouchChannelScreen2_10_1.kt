package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class InTouchChannelScreen2_10_1(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    /**
     * Sends BlockConfirmDialogDismiss on every call to the view model it was built with.
     */
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.BlockConfirmDialogDismiss)
}
