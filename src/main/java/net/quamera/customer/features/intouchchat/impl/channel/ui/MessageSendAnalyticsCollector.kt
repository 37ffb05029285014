/*
 * For each intent it receives, this reports a sent message to the processor's analytics, using the
 * entry source and the current channel state.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal class MessageSendAnalyticsCollector(
    private val collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for any value that is not a MessageSend, so upstream must filter first.
        val send = value as InTouchChannelIntent.MessageSend
        // The channel id and block flag come from the state as it is at emit time.
        processor.analytics.reportMessageSent(
            processor.entryData.entrySource,
            state.value.channelId,
            send.attachmentCount,
            state.value.isBlocked,
        )
    }
}
