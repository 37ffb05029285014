/*
 * Fans analytics calls out to per-provider clients. Each public method except reset runs the
 * caller's builder block to collect a value factory per provider; dispatchTo then looks up that
 * provider's client and runs the method's action. Track, trackScreen and identify first pass the
 * value through their interceptor list in order, and track also requires every filter to approve.
 * A provider with no client is reported to the strict exception logger and skipped. Reset bypasses
 * the builder and resets every client in clientsByProvider.
 */
package net.quamera.shared.analytics.impl

import javax.inject.Inject
import java.util.Optional
import net.quamera.shared.analytics.api.AnalyticsBuilder
import net.quamera.shared.analytics.api.AnalyticsEngine
import net.quamera.shared.analytics.api.IdentifyInterceptor
import net.quamera.shared.analytics.api.TrackFilter
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.TrackScreenInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.model.Consent
import net.quamera.shared.analytics.api.model.ScreenEvent
import net.quamera.shared.analytics.api.model.UserInfo
import net.quamera.shared.analytics.api.provider.AnalyticsClient
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.analytics.api.provider.ScreenTrackableAnalyticsClient
import net.quamera.shared.exceptions.api.StrictExceptionLogger

/**
 * Screen clients live in their own map, so a provider needs an entry in each map to receive both
 * ordinary and screen calls.
 */
internal class RealAnalyticsEngine @Inject constructor(
    private val clientsByProvider: Map<AnalyticsProvider, @JvmSuppressWildcards AnalyticsClient>,
    private val screenClientsByProvider: Map<AnalyticsProvider, @JvmSuppressWildcards ScreenTrackableAnalyticsClient>,
    private val trackFilters: Set<@JvmSuppressWildcards TrackFilter>,
    trackInterceptors: Optional<List<@JvmSuppressWildcards TrackInterceptor>>,
    identifyInterceptors: Optional<List<@JvmSuppressWildcards IdentifyInterceptor>>,
    trackScreenInterceptors: Optional<List<@JvmSuppressWildcards TrackScreenInterceptor>>,
    private val strictExceptionLogger: StrictExceptionLogger
) : AnalyticsEngine {

    /**
     * Absent interceptor lists become empty, so the interceptor loops below pass values through
     * unchanged.
     */
    private val trackInterceptors = trackInterceptors.orElseGet { emptyList() }
    private val identifyInterceptors = identifyInterceptors.orElseGet { emptyList() }
    private val trackScreenInterceptors = trackScreenInterceptors.orElseGet { emptyList() }

    override fun track(block: AnalyticsBuilder<AnalyticsEvent>.() -> Unit) {
        dispatchTo(
            clientsByProvider, "client", "track",
            block
        ) { client, provider, event ->
            var interceptedEvent = event
            // Interceptors chain in list order, each receiving the previous output: with [A, B]
            // the client gets B's result of A's result for this provider.
            trackInterceptors.forEach { interceptor ->
                interceptedEvent = interceptor.intercept(provider, interceptedEvent)
            }
            // Filters judge the intercepted event, not the original; with an empty filter set
            // all() is true, so the event is tracked.
            if (trackFilters.all { filter -> filter.shouldTrack(provider, interceptedEvent) }) {
                client.track(interceptedEvent)
            }
        }
    }

    override fun trackScreen(block: AnalyticsBuilder<ScreenEvent>.() -> Unit) {
        dispatchTo(
            screenClientsByProvider, "screen client", "trackScreen",
            block
        ) { client, provider, event ->
            var interceptedEvent = event
            trackScreenInterceptors.forEach { interceptor ->
                interceptedEvent = interceptor.intercept(provider, interceptedEvent)
            }
            // No filters apply here, so every intercepted screen event reaches its client.
            client.trackScreen(interceptedEvent)
        }
    }

    override fun identify(block: AnalyticsBuilder<UserInfo>.() -> Unit) {
        dispatchTo(
            clientsByProvider, "client", "identify",
            block
        ) { client, provider, info ->
            var interceptedInfo = info
            identifyInterceptors.forEach { interceptor ->
                interceptedInfo = interceptor.intercept(provider, interceptedInfo)
            }
            client.identify(interceptedInfo)
        }
    }

    override fun reset() {
        // Resets every client in clientsByProvider regardless of which providers earlier calls
        // targeted; clients present only in screenClientsByProvider are not reset.
        clientsByProvider.values.forEach(AnalyticsClient::reset)
    }

    override fun setConsent(block: AnalyticsBuilder<Consent>.() -> Unit) {
        // Consent goes straight to each targeted client without interceptors or filters.
        dispatchTo(
            clientsByProvider, "client", "setConsent",
            block
        ) { client, _, consent -> client.setConsent(consent) }
    }

    // Runs the action for every provider the block registered; providers without a client are reported and skipped.
    private inline fun <C, T> dispatchTo(
        clientMap: Map<AnalyticsProvider, C>,
        clientType: String,
        methodName: String,
        block: AnalyticsBuilder<T>.() -> Unit,
        action: (C, AnalyticsProvider, T) -> Unit
    ) {
        // A new builder per call keeps registrations from carrying over between calls.
        RealAnalyticsBuilder<T>()
            .apply(block)
            .build()
            .forEach { (provider, valueFactory) ->
                val client = clientMap[provider]
                // For example, a track block registering Branch when clientsByProvider has no
                // Branch entry reports "track: Branch client not found!"; if reportOrThrow throws,
                // later providers are not reached.
                if (client == null) {
                    strictExceptionLogger.reportOrThrow(
                        TAG,
                        IllegalStateException("$methodName: $provider $clientType not found!")
                    )
                    // Skips only this provider, like continue, and keeps iterating the remaining
                    // ones.
                    return@forEach
                }
                // The factory runs only here, after a client is found, so values for providers
                // without a client are never built.
                action(client, provider, valueFactory())
            }
    }

    private companion object {
        /**
         * Tag sent with each missing-client report.
         */
        private const val TAG = "AnalyticsEngine"
    }
}
