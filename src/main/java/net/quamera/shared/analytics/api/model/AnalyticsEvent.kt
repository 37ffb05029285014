/*
 * Named event with string-keyed properties and a context that defaults to EmptyAnalyticsContext.
 */
package net.quamera.shared.analytics.api.model

data class AnalyticsEvent(
    val name: String,
    val properties: Map<String, Any>,
    val context: AnalyticsContext = EmptyAnalyticsContext,
)
