/*
 * Builds the handler for dismissing the more dialog. Unlike the blocked-businesses handler, it
 * stays a non-suspend function type. It emits only the dismissal result.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal fun InTouchChannelsProcessor.moreDialogDismissAction(): (InTouchChannelsIntent.MoreDialogDismiss) -> Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> =
    { _: InTouchChannelsIntent.MoreDialogDismiss ->
        flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> {
            // Runs on each collection, before the result is emitted.
            moreAnalytics.reportCancelClicked(entryData.entrySource)
            emit(result(InTouchChannelsResult.MoreDialogDismissed))
        }
    }
