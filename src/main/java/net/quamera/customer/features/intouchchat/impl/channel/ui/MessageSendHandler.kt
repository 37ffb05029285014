package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * Sends a MessageSend intent carrying the given attachment count, unchanged, to the view model's
 * onAction.
 */
internal class MessageSendHandler(private val viewModel: InTouchChannelViewModel) :
        (Int) -> Unit {
    override fun invoke(attachmentCount: Int) =
        viewModel.onAction(InTouchChannelIntent.MessageSend(attachmentCount))
}
