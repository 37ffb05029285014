/*
 * Adapts the domain repository interface onto the remote data source. It keeps no state of its
 * own, so each call goes straight to the remote source.
 */
package net.quamera.customer.features.searchhub.impl.where.data

import javax.inject.Inject
import net.quamera.customer.features.searchhub.api.where.domain.LocationHintRepository
import net.quamera.customer.features.searchhub.api.where.model.Location
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.location.api.model.Coordinates

internal class RealLocationHintRepository @Inject constructor(
    private val remoteDataSource: LocationHintRemoteDataSource,
) : LocationHintRepository {

    override suspend fun getHints(query: String, coordinates: Coordinates?): List<LocationHint> {
        // Null coordinates send neither lat nor lon.
        return remoteDataSource.getHints(query, coordinates?.latitude, coordinates?.longitude)
    }

    override suspend fun resolveQuery(query: String): Location {
        // Free text is resolved without an id, so the mapper falls back to the query as the
        // location name.
        return remoteDataSource.getLocation(query, locationId = null)
    }

    override suspend fun resolveHint(hint: LocationHint): Location {
        // A null hint text is sent as an empty string, together with the hint's id.
        return remoteDataSource.getLocation(hint.hint.orEmpty(), hint.locationId)
    }
}
