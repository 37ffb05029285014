/*
 * Test double whose results tests set directly: lastKnown throws the preset failure if one is set,
 * otherwise returns the preset location. The status stream yields only what tests pass to
 * emitStatus, whatever priority is requested.
 */
package net.quamera.shared.location.api.testfixtures

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationPriority
import net.quamera.shared.location.api.model.LocationStatus

class FakeLocationRepository : LocationRepository {

    var lastKnownLocation: Coordinates? = null
    var lastKnownFailure: Throwable? = null

    /**
     * A replay of one lets a collector that subscribes after emitStatus still receive the latest
     * status.
     */
    private val statusFlow = MutableSharedFlow<LocationStatus>(replay = 1)

    suspend fun emitStatus(status: LocationStatus) {
        statusFlow.emit(status)
    }

    override fun observeLocationStatus(priority: LocationPriority): Flow<LocationStatus> = statusFlow

    override suspend fun lastKnown(): Coordinates? {
        lastKnownFailure?.let { throw it }
        return lastKnownLocation
    }
}
