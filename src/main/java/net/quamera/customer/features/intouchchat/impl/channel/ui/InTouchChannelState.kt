/*
 * Holds the full channel screen state; only isLoading, channelId and channelCid must be given,
 * others default.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

data class InTouchChannelState(
    val isLoading: Boolean,
    val channelId: String,
    val channelCid: String,
    val channelName: String = "",
    val isBlocked: Boolean = false,
    val moreDialogState: MoreDialogState? = null,
    val blockConfirmDialogState: BlockConfirmDialogState? = null,
)
