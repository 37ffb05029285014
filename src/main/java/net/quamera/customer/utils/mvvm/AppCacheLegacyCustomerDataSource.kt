package net.quamera.customer.utils.mvvm

import javax.inject.Inject
import net.quamera.customer.basic.android.data.cache.AppCache
import net.quamera.customer.customer.api.model.Customer
import net.quamera.customer.customer.impl.data.LegacyCustomerDataSource

/**
 * Reads the logged-in customer from AppCache and maps it to the domain model.
 */
class AppCacheLegacyCustomerDataSource @Inject constructor(
    private val appCache: AppCache
) : LegacyCustomerDataSource {
    override fun get(): Customer? =
        appCache.loggedInAccount?.toDomain()
}
