package net.quamera.customer.utils.featuremanagement

import net.quamera.customer.mvvm.base.resolvers.CacheResolver

/**
 * Callers always get an empty map, so no flag is ever forced here.
 */
object DebugFeatureFlagUtils {

    /**
     * Returns a map of feature flags forced for debugging, by their name.
     * This implementation always returns an empty map.
     */
    fun getFeatureFlagsForcedForDebug(
        cacheResolver: CacheResolver,
    ): Map<String, String> = emptyMap()
}
