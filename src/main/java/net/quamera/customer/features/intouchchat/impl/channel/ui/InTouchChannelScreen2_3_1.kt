package net.quamera.customer.features.intouchchat.impl.channel.ui

internal class InTouchChannelScreen2_3_1(private val viewModel: InTouchChannelViewModel) :
        () -> Unit {
    /**
     * Every invocation dispatches HeaderMoreClick to the captured view model and keeps no other
     * state.
     */
    override fun invoke() =
        viewModel.onAction(InTouchChannelIntent.HeaderMoreClick)
}
