/*
 * Wraps the composer's send action so that Stream's onSendClick runs first with the text and
 * attachments. The factory's onMessageSend then receives only the attachment count, so a message
 * with two attachments reports 2.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import io.getstream.chat.android.compose.ui.theme.MessageComposerInputParams
import io.getstream.chat.android.models.Attachment

internal class MessageComposerInputSend(
    private val params: MessageComposerInputParams,
    private val factory: InTouchChatComponentFactory,
) : ((String, List<Attachment>) -> Unit) {
    override fun invoke(input: String, attachments: List<Attachment>) {
        params.onSendClick.invoke(input, attachments)
        factory.channelArguments().onMessageSend.invoke(attachments.size)
    }
}
