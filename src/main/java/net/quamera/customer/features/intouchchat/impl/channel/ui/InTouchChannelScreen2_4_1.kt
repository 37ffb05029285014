package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class InTouchChannelScreen2_4_1(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    /**
     * Every invocation dispatches BlockedInputUnblockClick, so repeated calls send repeated
     * intents.
     */
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.BlockedInputUnblockClick)
}
