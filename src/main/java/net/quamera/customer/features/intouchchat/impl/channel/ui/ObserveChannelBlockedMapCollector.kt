/*
 * Converts each blocked-state value into a BlockedChanged result wrapped as an Output and emits it
 * downstream, reporting the view-opened analytics event beforehand for the first value only.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.jvm.internal.Ref
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class ObserveChannelBlockedMapCollector(
    private val collector: FlowCollector<Output<InTouchChannelIntent, InTouchChannelResult, InTouchChannelSideEffect>>,
    private val isFirst: Ref.BooleanRef,
    private val processor: InTouchChannelProcessor,
    private val state: StateFlow<InTouchChannelState>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values must be Boolean, or the cast throws ClassCastException.
        val blocked = value as Boolean
        // Report the screen opening only once, on the first blocked-state value
        if (isFirst.element) {
            // The flag is cleared before reporting, so if the analytics call throws, the report is
            // still not retried.
            isFirst.element = false
            processor.analytics.reportViewOpened(
                entrySource = processor.entryData.entrySource,
                channelId = state.value.channelId,
                isBlocked = blocked,
            )
        }
        // Emitted for every value, including the first one, after the analytics report.
        collector.emit(result(InTouchChannelResult.BlockedChanged(isBlocked = blocked)))
    }
}
