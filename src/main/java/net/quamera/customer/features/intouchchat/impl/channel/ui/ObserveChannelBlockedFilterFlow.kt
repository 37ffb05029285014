/*
 * Passes on only the ObserveChannelBlocked intents from the source flow and drops every other
 * value, emitting in the collecting coroutine without buffering.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveChannelBlockedFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            if (value is InTouchChannelIntent.ObserveChannelBlocked) collector.emit(value)
        }
    }
}
