/*
 * Handles one location status by emitting three results in order: the raw user coordinates, then
 * the geocoded current GPS location, then the effective selected location. The coordinates are
 * null unless the status is Available, and both later results depend on them. The selected
 * location is read once from state.value, so a selection that changes after that read does not
 * affect this emission.
 */
package net.quamera.customer.features.searchhub.impl.hub.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.location.api.model.LocationStatus

internal fun SearchHubProcessor.observeLocationCollectorLambda(
    status: LocationStatus,
    state: StateFlow<SearchHubState>
): suspend FlowCollector<Output<SearchHubIntent, SearchHubResult, SearchHubSideEffect>>.() -> Unit = {
    val coordinates = (status as? LocationStatus.Available)?.coordinates

    emit(result(SearchHubResult.UserLocationUpdated(coordinates = coordinates)))

    val fromBackend = getGeocodeLocationOrNull(coordinates)

    val currentGpsLocation = if (coordinates != null && fromBackend != null) {
        // Built only when both the coordinates and a geocode result exist, and the label comes
        // from the backend.
        SearchLocation.Gps(
            coordinates = coordinates,
            label = fromBackend.label
        )
    } else {
        null
    }

    emit(
        result(
            SearchHubResult.CurrentGpsLocationUpdated(
                location = currentGpsLocation
            )
        )
    )

    // A manually selected location takes precedence over the GPS one; without either, fall back.
    val selected = state.value.selectedLocation
    when {
        selected is SearchLocation.Manual -> {
            emit(manualLocationUpdatedResult(location = selected))
        }

        currentGpsLocation != null -> {
            // Non-null here because this Gps value was built above from non-null coordinates.
            emit(
                gpsLocationUpdatedResult(
                    coordinates = currentGpsLocation.coordinates!!,
                    label = currentGpsLocation.label
                )
            )
        }
        else -> emitFallbackLocationUpdates()
    }
}
