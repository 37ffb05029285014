/*
 * Handles a dismiss of the more dialog by reporting a cancel click with the entry source and
 * current channel id, then emitting the result that closes the dialog.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.result

internal class MoreDialogDismissAction(
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) : (Any?) -> Flow<Any?> {
    override fun invoke(
        intent: Any?,
    ) = flow {
        // Any other input makes this cast throw ClassCastException once the flow is collected.
        intent as InTouchChannelIntent.MoreDialogDismiss
        processor.moreAnalytics.reportCancelClicked(
            entrySource = processor.entryData.entrySource,
            channelId = state.value.channelId,
        )
        emit(result(InTouchChannelResult.MoreDialogDismissed))
    }
}
