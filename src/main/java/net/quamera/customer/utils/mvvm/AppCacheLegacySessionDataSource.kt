package net.quamera.customer.utils.mvvm

import javax.inject.Inject
import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.session.api.model.AccessToken
import net.quamera.customer.session.impl.data.LegacySessionDataSource

/**
 * Reads the access token from AppCache; an empty token is treated as missing.
 */
class AppCacheLegacySessionDataSource @Inject constructor(
    private val appCache: AppCache
) : LegacySessionDataSource {
    /**
     * An empty cached token gives the same null result as no token at all, so callers never
     * receive an AccessToken wrapping an empty value.
     */
    override fun get(): AccessToken? =
        appCache.accessToken?.takeIf { it.isNotEmpty() }?.let {
            AccessToken(value = it)
        }
}
