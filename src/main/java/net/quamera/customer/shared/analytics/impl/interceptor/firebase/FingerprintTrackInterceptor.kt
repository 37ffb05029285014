/*
 * Adds the device id from the request config as a "fingerprint" property on events sent to
 * Firebase. Events for other providers pass through unchanged.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase

import javax.inject.Inject
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.resources.config.RequestConfigDataSource

class FingerprintTrackInterceptor @Inject constructor(
    private val requestConfigDataSource: RequestConfigDataSource
) : TrackInterceptor {
    override fun intercept(
        provider: AnalyticsProvider,
        event: AnalyticsEvent
    ): AnalyticsEvent {
        return if (provider == AnalyticsProvider.Firebase) {
            // The event's own properties are on the right of the plus, so they win on duplicate
            // keys. An event that already carries "fingerprint" keeps its own value.
            event.copy(properties = mapOf("fingerprint" to requestConfigDataSource.config.deviceId) + event.properties)
        } else {
            event
        }
    }
}
