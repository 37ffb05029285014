/*
 * Handles a click on the unblock control of a blocked input. It sends two analytics reports, first
 * the unblock click and then the unblock view opening, then works out a channel name and emits one
 * result that opens the block confirmation dialog. All channel data comes from the current state
 * value, and the analytics and repository come from the processor.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

// -- Block / unblock intents --

internal class BlockedInputUnblockClickEmitter(
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) {
    /**
     * Emits exactly one result, and only after both analytics calls. It may suspend while the
     * repository looks up a missing name.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>
    ) {
        val analytics = processor.analytics
        val entryData = processor.entryData

        analytics.reportUnblockClicked(
            entrySource = entryData.entrySource,
            channelId = state.value.channelId,
            isBlocked = state.value.isBlocked,
        )

        processor.unblockUserAnalytics.reportViewOpened(
            entrySource = entryData.entrySource,
            channelId = state.value.channelId,
        )

        // Falls back to the repository when the state has no channel name yet
        val name: String = state.value.channelName.ifEmpty {
            // Runs only when the state's channelName is empty, and looks the name up by
            // channelCid; any non-empty name skips the lookup.
            processor.repository.getChannelName(channelCid = state.value.channelCid)
        }

        // isUnblocking takes the current isBlocked flag, so a blocked channel opens the dialog in
        // unblock mode.
        collector.emit(
            result(
                processor.createBlockConfirmDialogOpened(
                    isUnblocking = state.value.isBlocked,
                    channelName = name,
                )
            )
        )
    }
}
