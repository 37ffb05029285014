/*
 * Builds the suspend handler for the blocked-businesses click. The plain lambda is wrapped by
 * suspended() to get the suspend type. Its flow is cold, so each collection repeats the analytics
 * report and both emissions.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

// Closes the "more" dialog first, then navigates to the blocked businesses list.
internal fun InTouchChannelsProcessor.moreDialogBlockedBusinessesClickEffect(): suspend (InTouchChannelsIntent.MoreDialogBlockedBusinessesClick) -> Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> =
    { _: InTouchChannelsIntent.MoreDialogBlockedBusinessesClick ->
        flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> {
            // Reported before anything is emitted, using the processor's entry source.
            moreAnalytics.reportBlockedListClicked(entryData.entrySource)
            emit(result(InTouchChannelsResult.MoreDialogDismissed))
            // Carries the same entry source that analytics received.
            emit(sideEffect(InTouchChannelsSideEffect.NavigateToChannelsBlocked(entryData.entrySource)))
        }
    }.suspended()
