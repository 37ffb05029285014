/*
 * Supplies a suspend function whose flow, on every collection, emits exactly one
 * MoreDialogDismissed result and nothing else.
 */
package net.quamera.customer.features.intouchchat.impl.channels.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

// Maps each dismiss event to a new flow of outputs
private fun moreDialogDismissFlow(
    processor: InTouchChannelsProcessor,
): suspend (Any?) -> Flow<Output<InTouchChannelsIntent, InTouchChannelsResult, InTouchChannelsSideEffect>> =
    { value ->
        flow {
            // Cold flow: nothing is emitted until a caller collects it.
            emit(result(InTouchChannelsResult.MoreDialogDismissed))
        }
    }
