package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes [source] through a collector that filters [PackagesIntent.ListEndScrollReached]
 * values against the current [state].
 */
internal class PaginationEndScrollFlow(
    private val source: Flow<Any>,
    private val state: StateFlow<PackagesState>,
) : Flow<PackagesIntent.ListEndScrollReached> {
    /**
     * Each call starts a fresh collection of [source]. The same [state] instance is passed to
     * every collector.
     */
    override suspend fun collect(collector: FlowCollector<PackagesIntent.ListEndScrollReached>) {
        source.collect(PaginationEndScrollCollector(collector, state))
    }
}
