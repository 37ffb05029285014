/*
 * Holds one business's details: identity, review rank and count, optional images, location and
 * shop link, service categories, staff, and flags for listing type and gift-card flow.
 */
package net.quamera.customer.features.businessdetails.api.model

data class BusinessDetails(
    val id: Int,
    val name: String,
    val description: String?,
    val reviewsRank: Double,
    val reviewsCount: Int,
    val thumbnailPhoto: String?,
    val logo: String?,
    val location: Location?,
    val serviceCategories: List<ServiceCategory>,
    val staff: List<Staff>,
    val isBListing: Boolean,
    val eCommerceLink: String?,
    val forceOldGiftCardFlow: Boolean,
)
