/*
 * Reasons carried by an error status; unrecognised failures map to Unknown.
 */
package net.quamera.shared.location.api.model

enum class LocationError {
    PermissionDenied,
    ServicesUnavailable,
    Unknown,
}
