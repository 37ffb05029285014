/*
 * Builds BusinessDetails for tests from named arguments, each with a default, so a test overrides
 * only the fields it checks.
 */
package net.quamera.customer.features.businessdetails.api.testfixtures

import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.customer.features.businessdetails.api.model.Location
import net.quamera.customer.features.businessdetails.api.model.ServiceCategory
import net.quamera.customer.features.businessdetails.api.model.Staff

/**
 * Test-fixtures helper to create [BusinessDetails] instances with reasonable defaults.
 *
 * Example:
 * ```
 * val details = MockedBusinessDetailsHelper.getBusinessDetails(name = "Fancy Salon")
 * ```
 */
object MockedBusinessDetailsHelper {
    /**
     * Default id and name when a test passes none, so assertions can compare against these
     * constants.
     */
    const val DEFAULT_ID = 42
    const val DEFAULT_NAME = "Salon"
    /**
     * Used as the eCommerceLink default, so built details carry a shop link unless a test passes
     * null explicitly.
     */
    const val DEFAULT_SHOP_URL = "https://shop.com"
    const val DEFAULT_THUMBNAIL_PHOTO = "https://example.com/thumb.jpg"

    /**
     * Maps each argument one to one onto the BusinessDetails constructor. Unlike the other
     * nullable fields, eCommerceLink is non-null by default, while thumbnailPhoto stays null
     * unless passed.
     */
    fun getBusinessDetails(
        id: Int = DEFAULT_ID,
        name: String = DEFAULT_NAME,
        description: String? = null,
        reviewsRank: Double = 0.0,
        reviewsCount: Int = 0,
        thumbnailPhoto: String? = null,
        logo: String? = null,
        location: Location? = null,
        serviceCategories: List<ServiceCategory> = emptyList(),
        staff: List<Staff> = emptyList(),
        isBListing: Boolean = false,
        eCommerceLink: String? = DEFAULT_SHOP_URL,
        forceOldGiftCardFlow: Boolean = false
    ) = BusinessDetails(
        id = id,
        name = name,
        description = description,
        reviewsRank = reviewsRank,
        reviewsCount = reviewsCount,
        thumbnailPhoto = thumbnailPhoto,
        logo = logo,
        location = location,
        serviceCategories = serviceCategories,
        staff = staff,
        isBListing = isBListing,
        eCommerceLink = eCommerceLink,
        forceOldGiftCardFlow = forceOldGiftCardFlow
    )
}
