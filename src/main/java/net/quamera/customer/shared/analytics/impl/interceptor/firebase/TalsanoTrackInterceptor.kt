package net.quamera.customer.shared.analytics.impl.interceptor.firebase

import javax.inject.Inject

import net.quamera.customer.utils.TalsanoUtils
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

class TalsanoTrackInterceptor @Inject constructor() : TrackInterceptor {
    /**
     * Only Firebase events reach Talsano. The event is always returned unchanged, so tracking
     * for every provider goes on.
     */
    override fun intercept(provider: AnalyticsProvider, event: AnalyticsEvent): AnalyticsEvent {
        if (provider == AnalyticsProvider.Firebase) {
            TalsanoUtils.handleFirebaseEvent(event.name, event.properties)
        }
        return event
    }
}
