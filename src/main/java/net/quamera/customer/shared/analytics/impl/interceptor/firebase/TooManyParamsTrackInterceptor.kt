/*
 * Reports Firebase events that carry more than 25 properties through the exception logger. The
 * event is always returned unchanged, so this interceptor only observes the stream and never
 * alters or drops what is sent.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase

import javax.inject.Inject
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.exceptions.api.ExceptionLogger

class TooManyParamsTrackInterceptor @Inject constructor(
    private val exceptionLogger: ExceptionLogger
) : TrackInterceptor {
    override fun intercept(
        provider: AnalyticsProvider,
        event: AnalyticsEvent
    ): AnalyticsEvent {
        if (provider == AnalyticsProvider.Firebase) {
            val paramsCount = event.properties.size
            // The comparison is strictly greater: 25 properties pass silently, while 26 are
            // reported.
            if (paramsCount > FIREBASE_EVENT_MAX_PARAMS_COUNT) {
                val exception = FirebaseEventTooManyParamsException(
                    eventName = event.name,
                    paramsCount = paramsCount,
                    screenName = event.properties["screen_name"]?.toString(),
                    eventAction = event.properties["event_action"]?.toString()
                )
                // The exception is reported rather than thrown, so the event still reaches the
                // provider.
                exceptionLogger.reportException(exception)
            }
        }
        return event
    }

    private companion object {
        private const val FIREBASE_EVENT_MAX_PARAMS_COUNT = 25
    }
}
