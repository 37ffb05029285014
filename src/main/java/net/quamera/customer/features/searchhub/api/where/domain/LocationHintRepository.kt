/*
 * Suspending location lookup contract: getHints returns hints for a query text, with coordinates
 * optional as null, and both a raw query and a chosen hint resolve to a Location.
 */
package net.quamera.customer.features.searchhub.api.where.domain

import net.quamera.customer.features.searchhub.api.where.model.Location
import net.quamera.customer.features.searchhub.api.where.model.LocationHint
import net.quamera.shared.location.api.model.Coordinates

interface LocationHintRepository {

    suspend fun getHints(query: String, coordinates: Coordinates?): List<LocationHint>

    suspend fun resolveQuery(query: String): Location

    suspend fun resolveHint(hint: LocationHint): Location
}
