/*
 * Adds shared app and user properties to events bound for Branch, Facebook and Appsflyer, reading
 * the logged-in account and settings from the cache resolver on each call; events for any other
 * provider pass through untouched.
 */
package net.quamera.customer.shared.analytics.impl.interceptor

import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.utils.analytics.BasicAnalyticsUtils
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.shared.analytics.api.TrackInterceptor
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider

/**
 * Service used to modify AnalyticsEvents with basic app and user properties.
 */
class BasicPropertiesTrackInterceptor @Inject constructor(
    private val cacheResolver: BasicCacheResolver
) : TrackInterceptor {

    override fun intercept(provider: AnalyticsProvider, event: AnalyticsEvent): AnalyticsEvent {
        // Inject extra properties to those broadcasted to Branch
        // We also need it for Facebook and Appsflyer
        return when (provider) {
            AnalyticsProvider.Branch,
            AnalyticsProvider.Facebook,
            AnalyticsProvider.Appsflyer -> {
                // With no logged-in account the id and email are null, so email and control_group
                // are left out and user_id appears only if getIdWithPrefix still returns a value.
                val user = cacheResolver.loggedInAccount
                val userId = user?.id
                val apiUserId = BasicEventUtils.getIdWithPrefix(userId, cacheResolver = cacheResolver)
                val email = user?.email

                val basicProperties = buildMap<String, Any> {
                    put("app_version", cacheResolver.getString("app_version_name", ""))
                    put("device_type", "android")
                    put("country", cacheResolver.getApiCountry())
                    put("user_role", "Customer")
                    // If user is logged in, add more data.
                    apiUserId?.let { put("user_id", it) }
                    if (!email.isNullOrEmpty()) put("email", email)
                    userId?.let { put("control_group", BasicAnalyticsUtils.isControlGroupId(userId)) }
                }

                // Map plus lets the right side win on duplicate keys, so an event that already
                // sets, say, country keeps its own value over the injected one.
                event.copy(properties = basicProperties + event.properties)
            }

            else -> event
        }
    }
}
