package net.quamera.customer.features.searchhub.api.where.testfixtures

import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository
import net.quamera.customer.features.searchhub.api.where.model.Location
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.location.api.model.Coordinates

/**
 * Test fake for [LocationHintRepository] — deterministic in-memory stand-in.
 *
 * Canned [hints] / [location] return values; when set, [hintsFailure] is thrown by [getHints] and
 * [resolveFailure] by the resolve paths. [lastHintsCoordinates] records the coordinates the most
 * recent [getHints] received.
 */
class FakeLocationHintRepository(
    var hints: List<LocationHint> = emptyList(),
    var hintsFailure: Throwable? = null,
    var resolveFailure: Throwable? = null,
) : LocationHintRepository {

    /** Coordinates passed to the most recent [getHints] call; `null` until one runs. */
    var lastHintsCoordinates: Coordinates? = null
        private set

    override suspend fun getHints(query: String, coordinates: Coordinates?): List<LocationHint> {
        // Recorded before the failure check, so tests can assert the coordinates even when
        // getHints throws.
        lastHintsCoordinates = coordinates
        hintsFailure?.let { throw it }
        return hints
    }

    /** Returned by both resolve paths; `null` builds a location from the query or hint instead. */
    var location: Location? = null

    override suspend fun resolveQuery(query: String): Location {
        resolveFailure?.let { throw it }
        // With no canned location, the raw query fills both string arguments and the remaining
        // fields stay null.
        return location ?: Location(null, query, query, null, null)
    }

    override suspend fun resolveHint(hint: LocationHint): Location {
        resolveFailure?.let { throw it }
        // A locationId that is null or not an integer, such as "abc", gives a null id; the label
        // fills both string arguments.
        return location ?: Location(hint.locationId?.toIntOrNull(), hint.label, hint.label, null, null)
    }
}
