/*
 * Holds one business as a search result: rating and review figures, location, service flags,
 * category lists and image links, with nullable fields where a value may be absent.
 */
package net.quamera.customer.features.searchhub.api.search.model

/**
 * Equality, hashing and copy cover every property, lists included, so results differing only in
 * isBookmarked are unequal.
 */
data class SearchBusiness(
    val id: Int,
    val name: String,
    val description: String?,
    val rating: Double,
    val reviewsStars: Int,
    val reviewsCount: Int,
    val address: String?,
    val city: String?,
    val distance: Double?,
    val umbrellaVenueName: String?,
    val isTravelingOnly: Boolean,
    val hasTravelingServices: Boolean,
    val hasOnlineServices: Boolean,
    val primaryCategoryId: Int?,
    val promoted: Boolean,
    val isRecommended: Boolean,
    val isSelectedForYou: Boolean,
    val isBookmarked: Boolean,
    val acceptsQuameraPay: Boolean,
    val acceptsQuameraGiftCards: Boolean,
    val maxDiscountRate: Int?,
    val categories: List<SearchServiceCategory>,
    val treatmentCategories: List<SearchServiceCategory>,
    val coverUrl: String?,
    val imageUrls: List<String>,
    val awardText: String?
)
