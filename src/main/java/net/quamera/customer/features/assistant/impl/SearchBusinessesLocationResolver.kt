package net.quamera.customer.features.assistant.impl

import net.quamera.customer.features.assistant.impl.model.SearchBusinessesParams
import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.toGeoString

/**
 * Resolves location for search_businesses params.
 * - GPS: use latitude/longitude when provided.
 * - Manual: use locationText (resolve via LocationHintRepository).
 * - No coordinates, no locationText: fallback to last saved in-app search location.
 */
internal class SearchBusinessesLocationResolver(
    private val searchRepository: SearchRepository,
    private val locationHintRepository: LocationHintRepository,
) {

    /**
     * Resolves to a validated [SearchLocation].
     * @throws IllegalArgumentException when no location can be resolved or the resolved one is not usable for search
     */
    suspend fun resolve(params: SearchBusinessesParams): SearchLocation {
        val candidate = resolveCandidate(params)
        require(candidate != null) {
            "A search location is required. Provide latitude and longitude, locationText, or rely on the app's last saved search location from a previous in-app search."
        }
        // Every branch is checked, including the saved location, so a stored location that cannot
        // be encoded still throws here.
        require(isUsableForSearch(candidate)) {
            "The resolved search location could not be encoded. Provide different coordinates or locationText."
        }
        return candidate
    }

    private suspend fun resolveCandidate(params: SearchBusinessesParams): SearchLocation? {
        // Complete GPS coordinates win over locationText; a latitude without a longitude (or the
        // reverse) is ignored, not an error.
        toGpsLocationOrNull(params)?.let { return it }
        // Whitespace-only text counts as absent, so it falls back to the saved location instead of
        // querying hints.
        val text = params.locationText?.trim()?.takeIf { it.isNotEmpty() }
        if (text == null) {
            // May be null when nothing was saved, which resolve turns into
            // IllegalArgumentException.
            return searchRepository.getLastSearchLocation()
        }
        val resolved = locationHintRepository.resolveQuery(text)
        return resolved.toSearchLocationManual()
    }

    private fun toGpsLocationOrNull(params: SearchBusinessesParams): SearchLocation.Gps? {
        val lat = params.latitude
        val lon = params.longitude
        if (lat == null || lon == null) return null
        return SearchLocation.Gps(
            coordinates = Coordinates(latitude = lat.toDouble(), longitude = lon.toDouble())
        )
    }

    /**
     * Checks that the [SearchLocation] carries something usable for search: encodable coordinates,
     * a positive locationId, a location name or an area.
     */
    private fun isUsableForSearch(location: SearchLocation): Boolean = when (location) {
        is SearchLocation.Gps -> location.coordinates?.toGeoString() != null
        is SearchLocation.Manual -> listOfNotNull(
            location.locationId?.takeIf { it > 0 },
            location.locationName?.takeIf { it.isNotEmpty() },
            location.coordinates?.toGeoString(),
            location.area,
        ).isNotEmpty()
    }
}
