/*
 * Gson model of a business shown on the home screen, with its identity, location, distance,
 * images, rating and status flags.
 */
package net.quamera.customer.features.home.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Missing numbers default to 0 and flags to false, so absent data reads as an unrated, inactive,
 * hidden business. Only distance, name, location and images can be null.
 */
@Suppress("MagicNumber")
public data class HomeBusinessDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("location")
    val location: HomeLocationDto? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("images")
    val images: HomeBusinessImagesDto? = null,
    @SerializedName("primary_category")
    val primaryCategoryId: Int = 0,
    @SerializedName("reviews_rank")
    val reviewsRank: Double = 0.0,
    @SerializedName("reviews_count")
    val reviewsCount: Int = 0,
    @SerializedName("bookmarked")
    val bookmarked: Boolean = false,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("visible")
    val visible: Boolean = false,
    @SerializedName("is_selected_for_you")
    val isSelectedForYou: Boolean = false,
)
