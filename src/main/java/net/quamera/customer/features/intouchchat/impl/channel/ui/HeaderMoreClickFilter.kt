package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.flow.FlowCollector

// Passes only header "more" click intents on to the downstream collector.
internal class HeaderMoreClickFilter<T : InTouchChannelIntent>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    /**
     * Intents other than HeaderMoreClick are dropped and never reach or suspend on downstream.
     */
    override suspend fun emit(value: T) {
        if (value is InTouchChannelIntent.HeaderMoreClick) downstream.emit(value)
    }
}
