/*
 * Describes one business in a search result as Gson reads it from JSON, with each property tied to
 * a snake_case key through @SerializedName. Numeric ratings, counts and boolean flags default to
 * zero or false. Text, the nested location, traveling and image objects, the category lists,
 * distance, primary category and discount rate are nullable and default to null, so callers must
 * handle their absence.
 */
package net.quamera.customer.features.searchhub.impl.search.data.model.businesses

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use.
 * A key missing from the JSON then keeps its declared default.
 */
internal data class SearchBusinessDto(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("reviews_rank")
    val reviewsRank: Double = 0.0,
    @SerializedName("reviews_stars")
    val reviewsStars: Int = 0,
    @SerializedName("reviews_count")
    val reviewsCount: Int = 0,
    @SerializedName("location")
    val location: SearchBusinessLocationDto? = null,
    @SerializedName("distance")
    val distance: Double? = null,
    @SerializedName("umbrella_venue_name")
    val umbrellaVenueName: String? = null,
    @SerializedName("traveling")
    val traveling: SearchBusinessTravelingDto? = null,
    @SerializedName("has_online_services")
    val hasOnlineServices: Boolean = false,
    @SerializedName("primary_category")
    val primaryCategory: Int? = null,
    @SerializedName("promoted")
    val promoted: Boolean = false,
    @SerializedName("is_recommended")
    val isRecommended: Boolean = false,
    @SerializedName("is_selected_for_you")
    val isSelectedForYou: Boolean = false,
    @SerializedName("bookmarked")
    val bookmarked: Boolean = false,
    @SerializedName("accept_quamera_pay")
    val acceptQuameraPay: Boolean = false,
    @SerializedName("accept_quamera_gift_cards")
    val acceptQuameraGiftCards: Boolean = false,
    @SerializedName("max_discount_rate")
    val maxDiscountRate: Int? = null,
    @SerializedName("service_categories")
    val serviceCategories: List<SearchServiceCategoryDto>? = null,
    @SerializedName("treatment_service_categories")
    val treatmentServiceCategories: List<SearchServiceCategoryDto>? = null,
    @SerializedName("images")
    val images: SearchBusinessImagesDto? = null,
    @SerializedName("best_of_quamera_badge")
    val bestOfQuameraBadge: String? = null
)
