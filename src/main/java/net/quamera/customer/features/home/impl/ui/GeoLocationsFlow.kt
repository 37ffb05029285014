/*
 * Exposes a location-status stream as a stream of optional geo-location strings, doing the mapping
 * through GeoLocationsCollector during each collection.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.location.api.model.LocationStatus

class GeoLocationsFlow(source: Flow<LocationStatus>) : Flow<String?> {
    private val source = source
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Returns when the source completes, and exceptions from the source or the mapping reach
        // the caller of collect.
        source.collect(GeoLocationsCollector(collector))
    }
}
