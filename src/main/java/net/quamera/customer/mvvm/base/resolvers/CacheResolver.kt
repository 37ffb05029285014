package net.quamera.customer.mvvm.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import java.io.File

/**
 * Adds the cache-mode lookup and config storage to BasicCacheResolver.
 */
interface CacheResolver : BasicCacheResolver {

    fun cacheModeUtilsGetCacheMode(): CacheMode

    fun setConfig(config: Config)

    override fun getTimestampedPrivateFile(): File
}
