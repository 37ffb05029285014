/*
 * Defines the location contract: a suspend lookup of the last known coordinates, and a status
 * stream whose priority defaults to Balanced.
 */
package net.quamera.shared.location.api

import kotlinx.coroutines.flow.Flow
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationPriority
import net.quamera.shared.location.api.model.LocationStatus

interface LocationRepository {

    suspend fun lastKnown(): Coordinates?

    fun observeLocationStatus(
        priority: LocationPriority = LocationPriority.Balanced,
    ): Flow<LocationStatus>
}
