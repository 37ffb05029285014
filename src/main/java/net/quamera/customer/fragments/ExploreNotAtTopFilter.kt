package net.quamera.customer.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ExploreNotAtTopFilter(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    // Passes on only the values where the list can no longer scroll backward.
    override suspend fun emit(value: Boolean) {
        // The forwarded value is always false, so downstream collectors need not check it.
        if (!value) collector.emit(value)
    }
}
