/*
 * Lists the outcomes of loading a business's packages: a load starting, one page arriving, a
 * failed load, and updated business name, logo and address.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import net.quamera.customer.features.packages.api.model.Package

sealed interface PackagesResult {
    data object LoadStarted : PackagesResult

    /**
     * Carries one page's packages with the overall total and whether another page may be loaded.
     */
    data class PageLoaded(
        val page: Int,
        val packages: List<Package>,
        val totalCount: Int,
        val canLoadNext: Boolean,
    ) : PackagesResult

    data object LoadFailed : PackagesResult

    data class BusinessDetailsUpdated(
        val businessName: String,
        val businessLogoUrl: String?,
        val businessAddress: String?,
    ) : PackagesResult
}
