/*
 * Turns a block or unblock tap in the more dialog into a cold flow. The flow logs two analytics
 * events, emits the result that closes the more dialog, then looks up the channel name and emits a
 * result that opens the confirmation dialog.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class MoreDialogBlockButtonClickAction(
    private val state: StateFlow<InTouchChannelState>,
    private val processor: InTouchChannelProcessor,
) : (InTouchChannelIntent.MoreDialogBlockButtonClick) -> Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> {
    override fun invoke(
        intent: InTouchChannelIntent.MoreDialogBlockButtonClick,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = flow {
        // A null isBlocked counts as not blocked, so the confirmation then offers to block.
        val isUnblocking = state.value.isBlocked == true
        // Captured once so both analytics events report the same channel
        val channelId = state.value.channelId
        processor.reportMoreDialogActionClicked(
            isUnblocking = isUnblocking,
            channelId = channelId,
        )
        // Emitted before the suspending name lookup, so the more dialog closes without waiting for
        // the repository.
        emit(result(InTouchChannelResult.MoreDialogDismissed))
        processor.reportConfirmDialogViewOpened(
            isUnblocking = isUnblocking,
            channelId = channelId,
        )
        val channelName = processor.repository.getChannelName(state.value.channelCid)
        emit(
            result(
                processor.createBlockConfirmDialogOpened(
                    isUnblocking = isUnblocking,
                    channelName = channelName,
                ),
            ),
        )
    }
}
