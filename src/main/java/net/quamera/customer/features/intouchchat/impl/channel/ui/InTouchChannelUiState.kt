/*
 * Carries the same fields as InTouchChannelState except channelId, with no defaults, so each must
 * be set.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

data class InTouchChannelUiState(
    val isLoading: Boolean,
    val channelCid: String,
    val channelName: String,
    val isBlocked: Boolean,
    val moreDialogState: MoreDialogState?,
    val blockConfirmDialogState: BlockConfirmDialogState?,
)
