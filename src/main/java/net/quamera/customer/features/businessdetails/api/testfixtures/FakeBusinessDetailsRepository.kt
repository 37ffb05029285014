/*
 * Stands in for the business details repository in tests. Each call either throws the configured
 * failure or returns the configured details. Both properties can be reassigned between calls to
 * switch behaviour.
 */
package net.quamera.customer.features.businessdetails.api.testfixtures

import net.quamera.customer.features.businessdetails.api.BusinessDetailsRepository
import net.quamera.customer.features.businessdetails.api.model.BusinessDetails

class FakeBusinessDetailsRepository(
    var result: BusinessDetails = BusinessDetails(
        id = 0,
        name = "",
        description = null,
        reviewsRank = 0.0,
        reviewsCount = 0,
        thumbnailPhoto = null,
        logo = null,
        location = null,
        serviceCategories = emptyList(),
        staff = emptyList(),
        isBListing = false,
        eCommerceLink = null,
        forceOldGiftCardFlow = false
    ),
    var failure: Throwable? = null
) : BusinessDetailsRepository {

    /**
     * Ignores id and withCombos; a non-null failure always wins over result.
     */
    override suspend fun getBusinessDetails(id: Int, withCombos: Boolean): BusinessDetails =
        failure?.let { throw it } ?: result
}
