/*
 * Fixed pin_type strings that are sent when a map pin is tapped.
 */
package net.quamera.customer.features.explore.impl.analytics

internal enum class MapPinType(val value: String) {
    BUSINESS("business"),
    CLUSTER("cluster")
}
