/*
 * Counterpart filter for ObserveChannelBlocked intents: the wrapped collector receives those
 * values unchanged, while anything else, including null, is dropped and never reaches downstream.
 */
package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes on only ObserveChannelBlocked intents
class ObserveChannelBlockedFilter<T : Any?>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is InTouchChannelIntent.ObserveChannelBlocked) {
            downstream.emit(value)
        }
    }
}
