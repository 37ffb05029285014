package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class InTouchChannelScreen2_5_1(private val viewModel: InTouchChannelViewModel) :
        (Int) -> Unit {
    /**
     * Wraps the received Int in MessageSend and forwards it with no range check.
     */
    override fun invoke(p1: Int) =
        viewModel.onAction(InTouchChannelIntent.MessageSend(p1))
}
