/*
 * Returns the AnalyticsEvent to use for one provider, so event payloads can differ between
 * providers.
 */
package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

interface TrackInterceptor {
    fun intercept(provider: AnalyticsProvider, event: AnalyticsEvent): AnalyticsEvent
}
