/*
 * For each incoming channel click, reports it to analytics and then emits a navigation side
 * effect; both use the same entry source from entryData.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Output: channel click -> log analytics + NavigateToChannel
 * (side effect, no result).
 */
internal fun InTouchChannelsProcessor.channelClickOutputs(
    clicks: Flow<InTouchChannelsIntent.ChannelClick>,
): Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> =
    clicks.transform {
        // Runs before the emit below, so each click is reported before its navigation side effect
        // is sent.
        analytics.reportChannelClicked(
            entryData.entrySource,
            it.channelId,
        )
        // Each click yields exactly one side effect and no result, carrying the clicked channel's
        // type and id.
        emit(
            sideEffect(
                InTouchChannelsSideEffect.NavigateToChannel(
                    it.channelType,
                    it.channelId,
                    entryData.entrySource,
                )
            )
        )
    }
