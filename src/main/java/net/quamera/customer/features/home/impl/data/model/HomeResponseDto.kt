package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Home page response.
 *
 * - `main_categories`: see [HomeCategoryDto]
 * - `favorites_visited`: see [HomeFavoriteVisitedDto]
 *
 * Used by: Home screen.
 */
data class HomeResponseDto(
    @SerializedName("main_categories") val categories: List<HomeCategoryDto>? = null,
    @SerializedName("favorites_visited") val favoritesVisited: List<HomeFavoriteVisitedDto>? = null,
)
