/*
 * Builds location status from a boolean availability stream and the data source's location reads.
 * Each change in availability restarts the work: when available, one current fix is requested and
 * emitted as a status, otherwise Unavailable is emitted. Failures become Error, where a
 * LocationException keeps its own reason and anything else is reported as Unknown. lastKnown
 * passes straight through to the data source.
 */
package net.quamera.shared.location.impl

import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import net.quamera.shared.location.api.LocationRepository
import net.quamera.shared.location.api.model.Coordinates
import net.quamera.shared.location.api.model.LocationError
import net.quamera.shared.location.api.model.LocationPriority
import net.quamera.shared.location.api.model.LocationStatus
import net.quamera.shared.location.impl.data.LocationDataSource
import net.quamera.shared.location.impl.data.LocationServicesAvailability
import net.quamera.shared.location.impl.model.LocationException

internal class RealLocationRepository
    @Inject
    constructor(
        private val dataSource: LocationDataSource,
        private val availability: LocationServicesAvailability,
    ) : LocationRepository {
        // transformLatest cancels an in-flight fix request when availability changes, so a result
        // from the previous state is never emitted.
        @OptIn(ExperimentalCoroutinesApi::class)
        override fun observeLocationStatus(priority: LocationPriority): Flow<LocationStatus> =
            availability.observe()
                .distinctUntilChanged()
                .transformLatest { isAvailable ->
                    val emissions =
                        if (isAvailable) {
                            // Only one fix is requested per change to available; the stream emits
                            // nothing further until availability changes again.
                            flow {
                                emit(currentLocation(priority = priority))
                            }.catch { throwable ->
                                emit(LocationStatus.Error(reason = throwable.toLocationError()))
                            }
                        } else {
                            flowOf(LocationStatus.Unavailable)
                        }
                    // The outer distinctUntilChanged drops repeats: false emits Unavailable, then
                    // true with a null fix adds nothing new.
                    emitAll(emissions)
                }
                .distinctUntilChanged()

        override suspend fun lastKnown(): Coordinates? = dataSource.lastKnown()

        // A missing fix from the data source is reported as Unavailable rather than as an error.
        private suspend fun currentLocation(priority: LocationPriority): LocationStatus {
            val coordinates = dataSource.current(priority = priority)
            return coordinates?.let { LocationStatus.Available(coordinates = it) } ?: LocationStatus.Unavailable
        }

        private fun Throwable.toLocationError(): LocationError =
            if (this is LocationException) reason else LocationError.Unknown
    }
