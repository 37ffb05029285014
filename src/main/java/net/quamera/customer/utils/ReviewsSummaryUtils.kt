/*
 * Returns a fixed review summary for a business, only when the API country is us or pl, matching
 * on both the business id and that country.
 */
package net.quamera.customer.utils

import net.quamera.customer.mvvm.base.resolvers.CacheResolver

object ReviewsSummaryUtils {

    /**
     * Created on first access, then reused.
     */
    private val BUSINESS_WITH_SUMMARY_LIST: List<BusinessIdWithSummary> by lazy {
        BusinessWithSummaryList()
    }

    fun getSummaryForBusiness(businessId: Int, cacheResolver: CacheResolver): String? {
        return findBusinessIdWithSummary(businessId, cacheResolver)?.summary
    }

    private fun findBusinessIdWithSummary(
        businessId: Int,
        cacheResolver: CacheResolver
    ): BusinessIdWithSummary? {
        val apiCountry = cacheResolver.getApiCountry()
        // Any other country value returns null before the list is read.
        val isEnabled = apiCountry == "us" || apiCountry == "pl"
        if (!isEnabled) {
            return null
        }

        // Here locale holds the API country code; if entries are duplicated, the first match wins.
        return BUSINESS_WITH_SUMMARY_LIST.find { data ->
            data.businessId == businessId && data.locale == apiCountry
        }
    }

    internal data class BusinessIdWithSummary(
        val locale: String,
        val businessId: Int,
        val summary: String
    )
}
