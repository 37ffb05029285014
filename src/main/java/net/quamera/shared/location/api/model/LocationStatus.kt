/*
 * States a location stream emits: unavailable, a coordinate fix, or an error reason.
 */
package net.quamera.shared.location.api.model

sealed interface LocationStatus {

    data object Unavailable : LocationStatus

    data class Available(
        val coordinates: Coordinates,
    ) : LocationStatus

    data class Error(
        val reason: LocationError,
    ) : LocationStatus
}
