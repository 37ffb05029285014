/*
 * Builds the UI state by copying every field of the channel state by name, leaving out channelId.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

/**
 * A field added to both classes needs a line here too, since InTouchChannelUiState has no
 * defaults.
 */
fun InTouchChannelState.toUiState(): InTouchChannelUiState {
    return InTouchChannelUiState(
        isLoading = isLoading,
        channelCid = channelCid,
        channelName = channelName,
        isBlocked = isBlocked,
        moreDialogState = moreDialogState,
        blockConfirmDialogState = blockConfirmDialogState,
    )
}
