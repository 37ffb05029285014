/*
 * Analytics context element holding a version and traits, looked up through its companion Key.
 */
package net.quamera.shared.analytics.api.model

data class SegmentContext(val version: Int, val traits: Map<String, Any> = emptyMap()) : AnalyticsContext.Element {
    override val key: AnalyticsContext.Key<*>
        get() = Key

    companion object Key : AnalyticsContext.Key<SegmentContext>
}
