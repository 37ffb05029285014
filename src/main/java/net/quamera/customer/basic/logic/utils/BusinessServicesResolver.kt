/*
 * Keeps the service categories of one business at a time in the cache, under two keys: the
 * business id and the serialized list. getBusinessServices reads the cache when the requested id
 * matches the stored one. Otherwise it fetches business details through the view model and, on
 * success, overwrites both keys via saveBusinessServicesToCache, so a later call for the same
 * business skips the request.
 */
package net.quamera.customer.basic.logic.utils

import com.google.gson.reflect.TypeToken
import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver
import net.quamera.customer.basic.logic.viewmodels.BasicViewModel
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.BusinessDetailsRequest
import net.quamera.customer.lib.data.ServiceCategory

object BusinessServicesResolver {

    fun saveBusinessServicesToCache(
        businessId: Int,
        serviceCategories: List<ServiceCategory>?,
        cacheResolver: BasicCacheResolver
    ) {
        cacheResolver.commitInt("service_categories_business_id", businessId)
        cacheResolver.commitSerializedObject("service_categories", serviceCategories)
    }

    suspend fun getBusinessServices(
        viewModel: BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        businessId: Int,
        cacheResolver: BasicCacheResolver
    ): List<ServiceCategory>? {
        val cachedBusinessId =
            cacheResolver.getInt("service_categories_business_id")
        return if (businessId == cachedBusinessId) {
            // Services of the same business are served from the cache
            cacheResolver.getSerializedObject<List<ServiceCategory>>(
                "service_categories",
                object : TypeToken<List<ServiceCategory>>() {}
            )
        } else {
            val call = viewModel.getRequestEndpoint(BusinessDetailsRequest::class.java)
                .get(id = businessId)
            // A failed request yields null and leaves the cache untouched, while a success with no
            // business details caches a null list under the new id.
            viewModel.resolve(call, true, false).map { it.businessDetails?.serviceCategories }
                .onSuccess { serviceCategories ->
                    saveBusinessServicesToCache(businessId, serviceCategories, cacheResolver)
                }.getOrNull()
        }
    }
}
