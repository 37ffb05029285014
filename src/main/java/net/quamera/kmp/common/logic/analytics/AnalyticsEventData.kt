/*
 * Event name, non-null property values, and the destination types targeted.
 */
package net.quamera.kmp.common.logic.analytics

data class AnalyticsEventData(
    val eventName: String,
    val properties: Map<String, Any>,
    val eventTypes: List<EventDestinationType>,
)
