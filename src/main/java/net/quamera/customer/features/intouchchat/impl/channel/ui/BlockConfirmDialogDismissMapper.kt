/*
 * Handles a cancel on the block confirm dialog. It reports the cancel with the channel's current
 * blocked flag and id, then emits the result that closes the dialog.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class BlockConfirmDialogDismissMapper(
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) {

    /**
     * The flow builder is lazy, so nothing is reported until the returned flow is collected.
     */
    suspend operator fun invoke(
        intent: InTouchChannelIntent.BlockConfirmDialogDismiss,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = flow {
        processor.reportConfirmDialogCancelClicked(
            isBlocked = state.value.isBlocked,
            channelId = state.value.channelId,
        )
        // Same result the proceed path emits, so both buttons close the dialog identically.
        emit(result(InTouchChannelResult.BlockConfirmDialogDismissed))
    }
}
