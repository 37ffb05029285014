package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * One entry in the `favorites_visited` array.
 *
 * - `business`: full business DTO; entries without it are dropped when mapping
 * - `appointment`: appointment attached to that business (nullable)
 *
 * Used by: Home Favorites section.
 */
data class HomeFavoriteVisitedDto(
    @SerializedName("business") val business: HomeBusinessDto? = null,
    @SerializedName("appointment") val appointment: HomeAppointmentDto? = null,
)
