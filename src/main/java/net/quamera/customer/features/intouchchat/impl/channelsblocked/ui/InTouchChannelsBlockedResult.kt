/*
 * Results the processor hands to the reducer; ChannelsLoaded, the only one, ends the loading
 * state.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

sealed interface InTouchChannelsBlockedResult {
    data object ChannelsLoaded : InTouchChannelsBlockedResult
}
