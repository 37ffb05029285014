/*
 * Converts each LocationStatus from an untyped flow into a SearchLocation through
 * ExploreProcessor.toSearchLocation, forwarding one result per value in order.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.location.api.model.LocationStatus

internal class LocationCollector(
    private val downstream: FlowCollector<SearchLocation>,
    private val processor: ExploreProcessor,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or non-LocationStatus value makes this cast throw, which ends collection.
        val status = value as LocationStatus
        val location = processor.toSearchLocation(status)
        downstream.emit(location)
    }
}
