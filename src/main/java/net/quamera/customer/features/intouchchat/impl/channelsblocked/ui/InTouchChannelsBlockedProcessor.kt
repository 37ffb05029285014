/*
 * Turns intents from the blocked-channels screen into results and side effects by merging three
 * independent streams. Opening the screen first makes the repository initialize the user. On
 * success the channels are marked loaded and a view is reported. On failure the screen shows a
 * generic error toast and navigates back. Back and channel clicks each report analytics tagged
 * with the same entry source, then emit a navigation side effect.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.customer.features.intouchchat.impl.analytics.InTouchChannelsBlockedAnalytics
import net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation.InTouchChannelsBlockedEntryDataObject
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

internal class InTouchChannelsBlockedProcessor @Inject constructor(
    private val entryData: InTouchChannelsBlockedEntryDataObject,
    private val repository: InTouchInternalRepository,
    private val analytics: InTouchChannelsBlockedAnalytics
) : Processor<InTouchChannelsBlockedState, InTouchChannelsBlockedIntent, InTouchChannelsBlockedResult, InTouchChannelsBlockedSideEffect> {

    /**
     * The three streams run concurrently, and their outputs reach the caller interleaved in the
     * order they are produced.
     */
    override fun process(
        intents: Flow<InTouchChannelsBlockedIntent>,
        state: StateFlow<InTouchChannelsBlockedState>
    ): Flow<Output<InTouchChannelsBlockedIntent, InTouchChannelsBlockedResult, InTouchChannelsBlockedSideEffect>> =
        merge(
            screenOpen(intents),
            backClick(intents),
            channelClick(intents),
        )

    private fun screenOpen(
        intents: Flow<InTouchChannelsBlockedIntent>
    ): Flow<Output<InTouchChannelsBlockedIntent, InTouchChannelsBlockedResult, InTouchChannelsBlockedSideEffect>> = flow {
        // Collecting inside one flow handles each ScreenOpen in turn, so a second open waits until
        // the first initialization call returns.
        intents
            .filterIsInstance<InTouchChannelsBlockedIntent.ScreenOpen>()
            .collect {
                // Only a true result counts as success. Any other outcome takes the error path
                // without emitting ChannelsLoaded.
                if (repository.initializeUserIfNeeded()) {
                    emit(result(InTouchChannelsBlockedResult.ChannelsLoaded))
                    // The view is reported only after the loaded result is emitted, so failed
                    // opens never count as views.
                    analytics.reportViewOpened(entryData.entrySource)
                } else {
                    // Initialization failed: show an error and leave the screen
                    emit(sideEffect(InTouchChannelsBlockedSideEffect.ShowError(genericErrorToast())))
                    // The toast is emitted before NavigateBack, so the error is raised before the
                    // screen is left.
                    emit(sideEffect(InTouchChannelsBlockedSideEffect.NavigateBack))
                }
            }
    }

    private fun backClick(
        intents: Flow<InTouchChannelsBlockedIntent>
    ): Flow<Output<InTouchChannelsBlockedIntent, InTouchChannelsBlockedResult, InTouchChannelsBlockedSideEffect>> = intents
        .filterIsInstance<InTouchChannelsBlockedIntent.BackClick>()
        .flatMapFirst { flow {
            // The click is reported before navigation is emitted.
            analytics.reportBackClicked(entryData.entrySource)
            emit(sideEffect(InTouchChannelsBlockedSideEffect.NavigateBack))
        } }

    private fun channelClick(
        intents: Flow<InTouchChannelsBlockedIntent>
    ): Flow<Output<InTouchChannelsBlockedIntent, InTouchChannelsBlockedResult, InTouchChannelsBlockedSideEffect>> = intents
        .filterIsInstance<InTouchChannelsBlockedIntent.ChannelClick>()
        .flatMapFirst { flow {
            analytics.reportChannelClicked(entryData.entrySource, it.channelId)
            // The entry source is forwarded with the channel type and id, so the next screen keeps
            // the same origin.
            emit(sideEffect(InTouchChannelsBlockedSideEffect.NavigateToChannel(it.channelType, it.channelId, entryData.entrySource)))
        } }
}
