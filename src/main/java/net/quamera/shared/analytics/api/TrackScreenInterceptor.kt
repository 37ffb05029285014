/*
 * Counterpart for screen events that returns the ScreenEvent to use for the given provider.
 */
package net.quamera.shared.analytics.api

import net.quamera.shared.analytics.api.model.ScreenEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

interface TrackScreenInterceptor {
    fun intercept(provider: AnalyticsProvider, event: ScreenEvent): ScreenEvent
}
