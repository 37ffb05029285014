/*
 * Defines a closed set of result values, each carrying only its changed data: loaded channel ids
 * and name, the blocked flag, and the texts for opening the more and block-confirm dialogs.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import net.quamera.shared.resources.text.TextResource

/**
 * Being sealed, a `when` over these results can be exhaustive without an else branch.
 */
sealed interface InTouchChannelResult {
    data class ChannelLoaded(val channelId: String, val channelCid: String) : InTouchChannelResult
    data class ChannelNameLoaded(val channelName: String) : InTouchChannelResult
    data class BlockedChanged(val isBlocked: Boolean) : InTouchChannelResult

    data object MoreDialogDismissed: InTouchChannelResult
    data class MoreDialogOpened(val blockButtonText: TextResource) : InTouchChannelResult

    data object BlockConfirmDialogDismissed : InTouchChannelResult
    data class BlockConfirmDialogOpened(
        val headerText: TextResource,
        val paragraphText: TextResource,
        val buttonText: TextResource
    ) : InTouchChannelResult
}
