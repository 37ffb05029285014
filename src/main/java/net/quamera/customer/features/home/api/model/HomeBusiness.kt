/*
 * Holds one business from the favorites list of HomeContent; address, distance, cover photo,
 * category and appointment may be null.
 */
package net.quamera.customer.features.home.api.model

public data class HomeBusiness(
    val id: Int,
    val name: String,
    val address: String?,
    val distance: Double?,
    val coverPhotoUrl: String?,
    val primaryCategoryId: Int?,
    val reviewsRank: Double,
    val reviewsCount: Int,
    val bookmarked: Boolean,
    val isBookable: Boolean,
    val isSelectedForYou: Boolean,
    val appointment: HomeFavoriteAppointment?,
)
