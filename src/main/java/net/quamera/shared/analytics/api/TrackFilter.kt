/*
 * Decides, for a given provider and event pair, whether that event should be tracked.
 */
package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

interface TrackFilter {
    fun shouldTrack(provider: AnalyticsProvider, event: AnalyticsEvent): Boolean
}
