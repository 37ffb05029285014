/*
 * Exposes an untyped status flow as a Flow of SearchLocation, and each collect wraps the collector
 * in a LocationCollector sharing the same processor.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation

internal class LocationFlow(
    private val flow: Flow<*>,
    private val processor: ExploreProcessor,
) : Flow<SearchLocation> {
    override suspend fun collect(collector: FlowCollector<SearchLocation>) {
        flow.collect(LocationCollector(collector, processor))
    }
}
