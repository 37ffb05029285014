/*
 * Folds results into screen state and ignores the previous state, so ChannelsLoaded always gives a
 * fresh state with loading off.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal val InTouchChannelsBlockedReducer =
    Reducer<InTouchChannelsBlockedState, InTouchChannelsBlockedResult> { _, result ->
        when (result) {
            InTouchChannelsBlockedResult.ChannelsLoaded -> InTouchChannelsBlockedState(isLoading = false)
        }
    }
