package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes only header click intents on to the downstream collector.
internal class HeaderClickFilter<T : InTouchChannelIntent>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    /**
     * Other intents are dropped silently and never suspend on the downstream collector.
     */
    override suspend fun emit(value: T) {
        if (value is InTouchChannelIntent.HeaderClick) downstream.emit(value)
    }
}
