/*
 * Gates analytics events on the build type: release builds let every event through, while debug
 * builds track only when a cached boolean flag allows it.
 */
package net.quamera.customer.shared.analytics.impl.filter

import javax.inject.Inject
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.shared.analytics.api.TrackFilter
import net.quamera.shared.analytics.api.model.AnalyticsEvent
import net.quamera.shared.analytics.api.provider.AnalyticsProvider
import net.quamera.shared.resources.config.SharedBuildConfig

class EnvironmentTrackFilter @Inject constructor(
    private val cacheResolver: BasicCacheResolver,
    private val sharedBuildConfig: SharedBuildConfig
) : TrackFilter {
    override fun shouldTrack(provider: AnalyticsProvider, event: AnalyticsEvent): Boolean {
        return when {
            // The flag is looked up on every call rather than stored in this filter.
            sharedBuildConfig.isDebug ->
                cacheResolver.getBoolean("send_analytics_events_on_debug")

            else -> true
        }
    }
}
