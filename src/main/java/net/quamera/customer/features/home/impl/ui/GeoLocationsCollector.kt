/*
 * Maps each location status to an optional geo-location string with toGeoLocation and forwards it,
 * giving one output per input.
 */
package net.quamera.customer.features.home.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.location.api.model.LocationStatus

class GeoLocationsCollector(collector: FlowCollector<String?>) : FlowCollector<LocationStatus> {
    private val collector = collector
    override suspend fun emit(value: LocationStatus) {
        val geoLocation = value.toGeoLocation()
        // A null result is forwarded too, not skipped.
        collector.emit(geoLocation)
    }
}
