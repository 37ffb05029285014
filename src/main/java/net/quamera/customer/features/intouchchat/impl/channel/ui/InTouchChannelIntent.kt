/*
 * Defines the closed set of events a channel screen can emit; events without a payload are
 * singletons, and the rest are data classes carrying their value.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.customer.features.intouchchat.impl.stream.ui.customattachment.InTouchCustomAttachmentData

/**
 * Being sealed, a `when` over these intents can be exhaustive without an else branch.
 */
internal sealed interface InTouchChannelIntent {
    data object ScreenOpen : InTouchChannelIntent
    data object BackClick : InTouchChannelIntent
    data class HeaderClick(val businessId: Int) : InTouchChannelIntent
    data object HeaderMoreClick : InTouchChannelIntent
    data class CustomAttachmentClick(val data: InTouchCustomAttachmentData) : InTouchChannelIntent
    data object BlockedInputUnblockClick : InTouchChannelIntent

    data object MoreDialogDismiss : InTouchChannelIntent
    data object MoreDialogBlockButtonClick : InTouchChannelIntent
    data object BlockConfirmDialogDismiss : InTouchChannelIntent
    data object BlockConfirmDialogButtonClick : InTouchChannelIntent

    /**
     * Holds only the attachment count, not the message content.
     */
    data class MessageSend(val attachmentCount: Int) : InTouchChannelIntent
    /**
     * Identifies the channel by its string cid.
     */
    data class ObserveChannelBlocked(val channelCid: String) : InTouchChannelIntent
}
