package net.quamera.customer.fragments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only false values, i.e. the moments the list can no longer scroll backward (it is at the top)
internal class ExploreBusinessesFilteredFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each collect call wraps its own collector, so filtering is per collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExploreBusinessesFilterCollector(collector))
    }
}
