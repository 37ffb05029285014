/*
 * Holds the packages screen's data: the business id, packages gathered so far with paging info,
 * loading flags and the business header details.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import net.quamera.customer.features.packages.api.model.Package

data class PackagesState(
    val businessId: Int = 0,
    val packages: List<Package> = emptyList(),
    val page: Int = 1,
    val totalCount: Int = 0,
    val canLoadNext: Boolean = false,
    val isLoading: Boolean = false,
    val isFirstPageLoaded: Boolean = false,
    val businessName: String = "",
    val businessLogoUrl: String? = null,
    val businessAddress: String? = null,
)
