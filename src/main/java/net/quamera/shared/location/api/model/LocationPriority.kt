/*
 * Priority chosen per status stream and passed unchanged to the data source's current-location
 * call.
 */
package net.quamera.shared.location.api.model

enum class LocationPriority {
    High,
    Balanced,
    LowPower,
}
