/*
 * Domain contract for loading one page of a business's packages by page number and size.
 */
package net.quamera.customer.features.packages.api.domain

import net.quamera.customer.features.packages.api.model.PackagesPage

interface PackagesRepository {

    suspend fun getPackages(
        businessId: Int,
        page: Int,
        perPage: Int,
    ): PackagesPage
}
