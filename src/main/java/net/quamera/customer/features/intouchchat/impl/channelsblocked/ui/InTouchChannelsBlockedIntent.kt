/*
 * User actions the store accepts: the screen opening, a tap on a channel given by type and id, and
 * back.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

sealed interface InTouchChannelsBlockedIntent {
    data object ScreenOpen : InTouchChannelsBlockedIntent
    data class ChannelClick(val channelType: String, val channelId: String) : InTouchChannelsBlockedIntent
    data object BackClick : InTouchChannelsBlockedIntent
}
