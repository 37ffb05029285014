/*
 * Declares five Retrofit GETs against the same businesses/ endpoint, each differing in the fixed
 * query parameters baked into its URL and in the filters it accepts. Retrofit appends each @Query
 * argument after the fixed ones; nullable arguments passed as null are left out, while the Boolean
 * and Int ones are always sent. The map and listing searches share most filters but locate results
 * differently, and the three id-based calls fetch the businesses named in a business_ids string.
 */
package net.quamera.customer.lib.connection.request.cust.explore

import net.quamera.customer.lib.connection.response.cust.explore.BusinessListResponse
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.SortOrder
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit2 request definition used for retrieving business list that matches given searching criteria.
 */
interface BusinessListRequest {

    /**
     * Narrows the map search by viewport strings rather than the location id, name or geo that
     * getForListing takes.
     */
    @GET("businesses/?response_type=map&no_thumbs=true&with_markdown=1")
    fun getForMap(
        @Query("gender") gender: Gender?,
        @Query("category") categoryId: Int?,
        @Query("treatment") treatmentId: Int?,
        @Query("businesses_page") page: Int,
        @Query("businesses_per_page") perPage: Int,
        @Query("query") query: String?,
        @Query("sort_order") sortOrder: SortOrder?,
        @Query("available_for") availableFor: String?,
        @Query("explain_mode") explainMode: Int?,
        @Query("location_viewport") locationViewPort: String?,
        @Query("location_viewport_point") locationViewportPoint: String?,
        @Query("has_online_services") hasOnlyOnlineServices: Boolean,
        @Query("has_traveling_services") hasTravelingServices: Boolean,
        @Query("has_special_offers") hasSpecialOffers: Boolean
    ): Call<BusinessListResponse>

    /**
     * Besides the shared filters, the listing search accepts an area BoundingBox and gift card and
     * payment flags; the Booleans are sent as true or false, so false is still sent rather than
     * omitted.
     */
    @GET("businesses/?response_type=listing&main_category_display=1&include_b_listing=1&no_thumbs=true&with_markdown=1&include_venues=1")
    fun getForListing(
        @Query("gender") gender: Gender?,
        @Query("category") categoryId: Int?,
        @Query("treatment") treatmentId: Int?,
        @Query("businesses_page") page: Int,
        @Query("businesses_per_page") perPage: Int,
        @Query("query") query: String?,
        @Query("sort_order") sortOrder: SortOrder?,
        @Query("available_for") availableFor: String?,
        @Query("explain_mode") explainMode: Int?,
        @Query("location_id") locationId: Int?,
        @Query("location_name") locationName: String?,
        @Query("location_geo") locationGeo: String?,
        @Query("has_online_services") hasOnlyOnlineServices: Boolean,
        @Query("has_traveling_services") hasTravelingServices: Boolean,
        @Query("has_special_offers") hasSpecialOffers: Boolean,
        @Query("area") area: BoundingBox?,
        @Query("accept_quamera_gift_cards") acceptQuameraGiftCards: Boolean,
        @Query("accept_quamera_pay") acceptQuameraPay: Boolean,
        @Query("listing_id") listingId: String?,
        @Query("experiments") experiments: String?
    ): Call<BusinessListResponse>

    /**
     * Fixes businesses_page=1, so only the first perPage businesses of the id list come back; a
     * null businessIds drops the filter.
     */
    @GET("businesses/?response_type=details&businesses_page=1&no_thumbs=true&with_markdown=1")
    fun getIdsForDetails(
        @Query("business_ids") businessIds: String?,
        @Query("businesses_per_page") perPage: Int
    ): Call<BusinessListResponse>

    /**
     * Same as getIdsForDetails but adds sort_order=by_ids in the URL.
     */
    @GET("businesses/?response_type=details&sort_order=by_ids&businesses_page=1&no_thumbs=true&with_markdown=1")
    fun getIdsForDetailsSorted(
        @Query("business_ids") businessIds: String?,
        @Query("businesses_per_page") perPage: Int
    ): Call<BusinessListResponse>

    /**
     * Unlike the details calls, this one pages with businesses_page and asks for listing-shaped
     * results ordered by_ids.
     */
    @GET("businesses/?response_type=listing&sort_order=by_ids&no_thumbs=true&with_markdown=1")
    fun getIdsForExplore(
            @Query("business_ids") businessIds: String?,
            @Query("businesses_page") page: Int,
            @Query("businesses_per_page") perPage: Int,
            @Query("listing_id") listingId: String?,
            @Query("experiments") experiments: String?
    ): Call<BusinessListResponse>
}
