/*
 * Neutral element for combining contexts: get always returns null, and plus returns the other
 * context itself.
 */
package net.quamera.shared.analytics.api.model

/**
 * Represents an empty analytics object
 */
object EmptyAnalyticsContext : AnalyticsContext {

    override fun <E : AnalyticsContext.Element> get(key: AnalyticsContext.Key<E>): E? = null

    override fun plus(other: AnalyticsContext): AnalyticsContext = other
}
