package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.nextIntent
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class InTouchChannelProcessor(
    private val repository: InTouchInternalRepository,
    private val entryData: InTouchChannelEntryData,
) {

    /**
     * Turns the (channelId, channelCid) pair into the screen-open sequence:
     * 1. `ChannelLoaded`.
     * 2. `ChannelNameLoaded` from [InTouchInternalRepository.getChannelName].
     * 3. `nextIntent(ObserveChannelBlocked)` for the channel cid.
     * 4. If onboarding was never seen: `sideEffect(NavigateToOnboarding)`.
     *
     * A missing id shows an error and navigates back instead.
     */
    fun screenOpen(
        flow: Flow<Pair<String?, String?>>,
    ): Flow<Output<InTouchChannelIntent.ObserveChannelBlocked, InTouchChannelResult, InTouchChannelSideEffect>> =
        flow.transform { (channelId, channelCid) ->
            if (channelId.isNullOrEmpty() || channelCid.isNullOrEmpty()) {
                // Null and empty ids both count as missing. The error toast is emitted before
                // navigating back, and the return ensures no result reaches the reducer for an
                // invalid pair.
                emit(sideEffect(InTouchChannelSideEffect.ShowError(genericErrorToast())))
                emit(sideEffect(InTouchChannelSideEffect.NavigateBack))
                return@transform
            }
            // The reducer rebuilds the whole state from ChannelLoaded, so it must come before
            // ChannelNameLoaded; emitted later, it would wipe the loaded name.
            emit(result(InTouchChannelResult.ChannelLoaded(channelId = channelId, channelCid = channelCid)))

            val channelName = repository.getChannelName(channelCid)
            emit(result(InTouchChannelResult.ChannelNameLoaded(channelName = channelName)))

            // The blocked-state observer is keyed by the cid, passed in its channelId field.
            emit(nextIntent(InTouchChannelIntent.ObserveChannelBlocked(channelId = channelCid)))

            if (!repository.hasEverSeenOnboarding()) {
                emit(
                    sideEffect(InTouchChannelSideEffect.NavigateToOnboarding(entrySource = entryData.entrySource))
                )
            }
        }
}
