package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the false values of the upstream flow.
 */
internal class PackagesPageClosedFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            // Only false passes, so every non-packages page emission goes downstream, repeats
            // included.
            if (!it) collector.emit(it)
        }
    }
}
