package net.quamera.customer.features.searchhub.impl.where.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.location.api.model.LocationStatus

/**
 * Handles upstream-location changes. When a location is available:
 * 1. Publish its coordinates as [WhereResult.UserLocationChanged].
 * 2. Reverse-geocode it (via [net.quamera.customer.features.geocoding.api.GeocodingRepository]) and
 *    publish the label as [WhereResult.CurrentLocationLabelResolved]. Failures are swallowed silently.
 * When it isn't, publish [WhereResult.UserLocationChanged] without coordinates.
 */
internal suspend fun FlowCollector<Output<WhereIntent, WhereResult, WhereSideEffect>>.handleLocationStatus(
    status: LocationStatus,
    processor: WhereProcessor,
) {
    val flow = when (status) {
        is LocationStatus.Available -> flow {
            // Coordinates are emitted before geocoding, so they are published even when the
            // reverse lookup fails.
            emit(result(WhereResult.UserLocationChanged(coordinates = status.coordinates)))
            // This runs on the IO dispatcher, and any exception is dropped by catch, so no label
            // result is emitted.
            val location = processor.geocodingRepository.reverseGeocode(status.coordinates)
            // A missing label is published as an empty string.
            emit(
                result(
                    WhereResult.CurrentLocationLabelResolved(
                        coordinates = status.coordinates,
                        label = location.label.orEmpty(),
                    )
                )
            )
        }.catch { }.flowOn(processor.ioDispatcher)

        else -> flowOf(result(WhereResult.UserLocationChanged(coordinates = null)))
    }

    emitAll(flow)
}
