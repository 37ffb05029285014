package net.quamera.customer.utils.analytics

import net.quamera.common.base.utils.ActivityTracker
import net.quamera.customer.basic.logic.resolvers.providers.ResolversProvider
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.mvvm.base.resolvers.CacheResolver
import net.quamera.customer.utils.mvvm.provideCacheResolver

/**
 * Analytics values for code that holds no resolver. The app's cache resolver is reached through
 * the foreground activity, so with no activity on screen there is no user id and no live flag.
 */
object EventUtils {

    private val cacheResolver: CacheResolver?
        get() = (ActivityTracker.getForegroundActivity()?.application as? ResolversProvider)?.provideCacheResolver()

    /**
     * The logged-in user's id with the country (and test server) prefix, or null.
     */
    fun getUserId(): String? =
        cacheResolver?.let { BasicEventUtils.getUserId(cacheResolver = it) }

    /**
     * True when the cached config comes from the live deployment.
     */
    fun isLive(): Boolean =
        cacheResolver?.getConfig()?.deploymentLevel == "live"
}
