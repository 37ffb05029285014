/*
 * Converts each value of an untyped source flow into a ListingDisplayConfig through the processor,
 * emitting exactly one config per source value, in the same order.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.explore.impl.domain.model.ListingDisplayConfig

class ExploreProcessorLoadDisplayConfigFlow(
    private val source: Flow<Any?>,
    private val processor: ExploreProcessor,
) : Flow<ListingDisplayConfig> {
    override suspend fun collect(collector: FlowCollector<ListingDisplayConfig>) =
        source.collect {
            // Emitting inside the source's collect means a slow downstream collector suspends the
            // source, and an exception from the conversion ends the whole collection.
            collector.emit(processor.toListingDisplayConfig(it))
        }
}
