package net.quamera.customer.mvvm.base.resolvers

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.lib.data.cache.CacheMode
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.cust.Customer
import java.io.File

/**
 * Adds the cache-mode lookup and config storage to BasicCacheResolver.
 */
interface CacheResolver : BasicCacheResolver {

    fun cacheModeUtilsGetCacheMode(): CacheMode

    /**
     * The customer cached in the preferences the cache mode selects, and the one in the other
     * preferences; switching makes the other one active from the next start.
     */
    fun cacheModeUtilsGetActiveCustomer(): Customer?

    fun cacheModeUtilsGetInactiveCustomer(): Customer?

    fun cacheModeUtilsSwitchCache()

    fun setConfig(config: Config)

    fun commitLong(key: String, value: Long)

    override fun getTimestampedPrivateFile(): File
}
