/*
 * Sealed set of results for the screen's store: channels loaded, and the more dialog opened or
 * dismissed.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

/**
 * MVI results for InTouchChannels screen.
 */
internal sealed interface InTouchChannelsResult {
    data object ChannelsLoaded : InTouchChannelsResult
    data object MoreDialogOpened : InTouchChannelsResult
    data object MoreDialogDismissed : InTouchChannelsResult
}
