/*
 * Adds the logged-in account's email as an "email" property on Firebase events. The event passes
 * through unchanged when it already has an email, when no account is logged in, or when the email
 * is empty.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase

import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

class UserEmailTrackInterceptor @Inject constructor(
    private val cacheResolver: BasicCacheResolver
) : TrackInterceptor {
    override fun intercept(
        provider: AnalyticsProvider,
        event: AnalyticsEvent
    ): AnalyticsEvent {
        // Checking the key first keeps an email set by the caller and skips the cache lookup.
        return if (provider == AnalyticsProvider.Firebase && !event.properties.containsKey("email")) {
            val email = cacheResolver.loggedInAccount?.email
            if (!email.isNullOrEmpty()) {
                event.copy(properties = event.properties + ("email" to email))
            } else {
                event
            }
        } else {
            event
        }
    }
}
