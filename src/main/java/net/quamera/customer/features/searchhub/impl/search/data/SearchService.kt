/*
 * Declares the Retrofit endpoints the search feature calls to fetch businesses, their gallery,
 * category facets, treatment lists and suggestions for typed text. Each method is a suspend call
 * that Retrofit turns into one HTTP request and decodes into the named DTO. A nullable query
 * parameter left null is dropped from the URL, while a non-null value, including a false default,
 * is always sent. Callers pass only the filters they have, so the defaults here decide what the
 * backend receives when nothing is set.
 */
package net.quamera.customer.features.searchhub.impl.search.data

import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.BusinessesResponseDto
import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.FacetingCategoryRequestDto
import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.FacetingCategoryResponseDto
import net.quamera.customer.features.searchhub.impl.search.data.model.businesses.GalleryResponseDto
import net.quamera.customer.features.searchhub.impl.search.data.model.suggestions.SearchSuggestionsResponseDto
import net.quamera.customer.features.searchhub.impl.search.data.model.suggestions.TreatmentsResponseDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface SearchService {

    /**
     * Paged business search in which page and perPage are the only required arguments. The five
     * feature flags default to false and are still sent as "false", whereas null filters such as
     * query or categoryId are left out entirely. responseType defaults to "details", but a caller
     * that passes null removes it from the request.
     */
    @GET("businesses/")
    suspend fun getBusinesses(
        @Query("businesses_page") page: Int,
        @Query("businesses_per_page") perPage: Int,
        @Query("query") query: String? = null,
        @Query("gender") gender: String? = null,
        @Query("category") categoryId: Int? = null,
        @Query("treatment") treatmentId: Int? = null,
        @Query("open_now") openNow: Int? = null,
        @Query("has_special_offers") hasSpecialOffers: Boolean = false,
        @Query("has_online_services") hasOnlineServices: Boolean = false,
        @Query("has_traveling_services") hasTravelingServices: Boolean = false,
        @Query("accept_quamera_gift_cards") acceptQuameraGiftCards: Boolean = false,
        @Query("accept_quamera_pay") acceptQuameraPay: Boolean = false,
        @Query("sort_order") sortOrder: String? = null,
        @Query("available_for") availableFor: String? = null,
        @Query("location_id") locationId: Int? = null,
        @Query("location_name") locationName: String? = null,
        @Query("location_geo") locationGeo: String? = null,
        @Query("area") area: String? = null,
        @Query("response_type") responseType: String? = "details",
        @Query("main_category_display") mainCategoryDisplay: Int? = null,
        @Query("include_venues") includeVenues: Int? = null,
        @Query("include_b_listing") includeBListing: Int? = null,
        @Query("no_thumbs") noThumbs: Boolean = true,
        @Query("with_markdown") withMarkdown: Int = 1,
        @Query("listing_id") listingId: String? = null,
        @Query("business_ids") businessIds: String? = null,
    ): BusinessesResponseDto

    /**
     * The only POST here: the filters travel in a FacetingCategoryRequestDto body, serialized by
     * the Retrofit instance's converter, rather than as query parameters.
     */
    @POST("businesses/faceting_category/")
    suspend fun getCategoryFacets(
        @Body body: FacetingCategoryRequestDto,
    ): FacetingCategoryResponseDto

    /**
     * Takes the same location and category filters as getBusinesses but has no paging, text query
     * or flags. noThumbs and withMarkdown have the same defaults as in getBusinesses, so both
     * calls send matching values unless a caller overrides them.
     */
    @GET("businesses/gallery/")
    suspend fun getGallery(
        @Query("gender") gender: String? = null,
        @Query("category") categoryId: Int? = null,
        @Query("treatment") treatmentId: Int? = null,
        @Query("location_id") locationId: Int? = null,
        @Query("location_geo") locationGeo: String? = null,
        @Query("listing_id") listingId: String? = null,
        @Query("no_thumbs") noThumbs: Boolean = true,
        @Query("with_markdown") withMarkdown: Int = 1,
    ): GalleryResponseDto

    /**
     * The result is capped by limit and decoded into the same DTO as getRecommendedTreatments.
     */
    @GET("search/focus_on_query/")
    suspend fun getPopularServices(
        @Query("limit") limit: Int,
        @Query("gender") gender: String? = null,
        @Query("category") category: Int? = null,
    ): TreatmentsResponseDto

    /**
     * Differs from getPopularServices only by its path and selectedTreatmentId, which Retrofit
     * drops when it is null.
     */
    @GET("search/recommended_treatments/")
    suspend fun getRecommendedTreatments(
        @Query("limit") limit: Int,
        @Query("gender") gender: String? = null,
        @Query("category") category: Int? = null,
        @Query("selected_treatment_id") selectedTreatmentId: Int? = null,
    ): TreatmentsResponseDto

    @GET("search/modern_query_hints/?include_venues=1")
    suspend fun getSuggestions(
        @Query("text") text: String,
        @Query("gender") gender: String? = null,
        @Query("location_id") locationId: Int? = null,
        @Query("location_geo") locationGeo: String? = null,
    ): SearchSuggestionsResponseDto
}
