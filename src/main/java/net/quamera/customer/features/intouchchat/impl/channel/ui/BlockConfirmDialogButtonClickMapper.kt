/*
 * Handles a proceed click on the block confirm dialog by toggling the channel's blocked state. It
 * reads InTouchChannelState for the channel's flag, id and cid, and reports the click to the
 * processor. It emits the dismissed result and then asks the processor's repository for the new
 * state. A failed update becomes an error-toast side effect.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import net.quamera.customer.basic.android.views.compose.toast.genericErrorToast
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect

/**
 * Built as a function type, so callers invoke it like a lambda for each
 * BlockConfirmDialogButtonClick intent.
 */
internal class BlockConfirmDialogButtonClickMapper(
    private val state: StateFlow<InTouchChannelState>,
    private val processor: InTouchChannelProcessor,
) : (InTouchChannelIntent.BlockConfirmDialogButtonClick) -> Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> {

    override operator fun invoke(
        intent: InTouchChannelIntent.BlockConfirmDialogButtonClick,
    ): Flow<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>> = flow {
        // Toggles the current blocked state of the channel
        val shouldBlock = !state.value.isBlocked
        // Reports the pre-toggle flag, so analytics sees the state the user is leaving, e.g. false
        // when blocking.
        processor.reportConfirmDialogProceedClicked(
            isBlocked = state.value.isBlocked,
            channelId = state.value.channelId,
        )
        // Emitted before the repository call returns, so the dialog closes without waiting for the
        // outcome.
        emit(result(InTouchChannelResult.BlockConfirmDialogDismissed))
        val success = processor.repository.setChannelBlocked(
            channelCid = state.value.channelCid,
            blocked = shouldBlock,
        )
        // A successful update emits nothing further from this flow.
        if (!success) {
            emit(
                sideEffect(
                    InTouchChannelSideEffect.ShowError(genericErrorToast()),
                ),
            )
        }
    }
}
