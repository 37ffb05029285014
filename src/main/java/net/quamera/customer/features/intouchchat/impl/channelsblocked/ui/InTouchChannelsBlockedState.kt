/*
 * Screen state with only a loading flag, which starts true and is set false by the reducer.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

data class InTouchChannelsBlockedState(
    val isLoading: Boolean,
)
