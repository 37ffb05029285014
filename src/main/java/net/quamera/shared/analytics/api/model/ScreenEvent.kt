/*
 * Screen view with a name and a context that defaults to EmptyAnalyticsContext.
 */
package net.quamera.shared.analytics.api.model

data class ScreenEvent(
    val name: String,
    val context: AnalyticsContext = EmptyAnalyticsContext,
)
