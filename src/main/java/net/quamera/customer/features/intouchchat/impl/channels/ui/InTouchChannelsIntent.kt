/*
 * Lists the user actions and screen events the channels screen can emit as one sealed type, so a
 * when over it can cover every case.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

internal sealed interface InTouchChannelsIntent {
    data object ScreenOpen : InTouchChannelsIntent
    data object BackClick : InTouchChannelsIntent
    data object HeaderMoreClick : InTouchChannelsIntent
    data object MoreDialogDismiss : InTouchChannelsIntent
    data object MoreDialogBlockedBusinessesClick : InTouchChannelsIntent
    data class SearchQueryChange(val query: String) : InTouchChannelsIntent
    data class ChannelClick(val channelType: String, val channelId: String) : InTouchChannelsIntent
}
