package net.quamera.customer.utils.mvvm

import javax.inject.Inject

import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.config.api.model.Config
import net.quamera.customer.config.impl.data.LegacyConfigDataSource

class AppCacheLegacyConfigDataSource @Inject constructor(
    private val appCache: AppCache,
) : LegacyConfigDataSource {

    /**
     * Returns null when nothing is cached. Otherwise it returns the cached config mapped to the
     * domain model.
     */
    override fun get(): Config? {
        val config = appCache.config
        return when {
            config != null -> config.toDomain()
            else -> null
        }
    }
}
