/*
 * Immutable summary of one business: rating, review count, optional address, city and distance,
 * promotion flag, optional discount, and its services.
 */
package net.quamera.customer.features.assistant.impl.model

data class BusinessSummaryItem(
    val businessId: Int,
    val name: String,
    val description: String?,
    val rating: Double,
    val reviewsCount: Int,
    val address: String?,
    val city: String?,
    val distance: Double?,
    val promoted: Boolean,
    val maxDiscountRate: Int?,
    val services: List<BusinessServiceItem>,
)
