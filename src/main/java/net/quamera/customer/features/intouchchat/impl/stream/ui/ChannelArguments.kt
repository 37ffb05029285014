/*
 * Holds a channel's name and blocked flag along with the callbacks that the chat UI handlers call;
 * each field defaults to empty text, false, or a callback that does nothing.
 */
package net.quamera.customer.features.intouchchat.impl.stream.ui

import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData

data class ChannelArguments(
    val name: String = "",
    val blocked: Boolean = false,
    val onHeaderClick: (businessId: Int) -> Unit = {},
    val onHeaderMoreClick: () -> Unit = {},
    val onUnblockClick: () -> Unit = {},
    val onMessageSend: (imagesCount: Int) -> Unit = {},
    val onCustomAttachmentClick: (attachment: InTouchCustomAttachmentData) -> Unit = {},
)
