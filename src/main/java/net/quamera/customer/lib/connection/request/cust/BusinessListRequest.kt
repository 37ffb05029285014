/*
 * Declares Retrofit GET calls on one businesses endpoint, each returning a Call of
 * BusinessListResponse. The methods differ mainly in the fixed query string, which picks the
 * response_type (listing, map or details) and, for the id lookups, fixes the first page. Retrofit
 * leaves null @Query arguments out of the URL, so nullable parameters work as optional filters.
 * The non-null page, page size and boolean filter arguments are always sent.
 */
package net.quamera.customer.lib.connection.request.cust

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

import net.quamera.customer.lib.connection.response.cust.BusinessListResponse
import net.quamera.customer.lib.data.cust.BoundingBox
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.lib.data.cust.SortOrder

interface BusinessListRequest {

    /**
     * The listing variant also requests main category display and b:listing results, which arrive
     * in bListings. Pass either the location parameters or area and leave the other side null, as
     * the comments inside the parameter list say. Each boolean filter is sent even when false, so
     * the server sees has_special_offers=false rather than no filter.
     */
    @GET("businesses/?response_type=listing&main_category_display=1&include_b_listing=1&no_thumbs=true&with_markdown=1")
    fun getForListing(
        @Query("gender") genderType: Gender?,
        @Query("category") categoryId: Int?,
        @Query("treatment") treatmentId: Int?,
        @Query("businesses_page") pageNr: Int,
        @Query("businesses_per_page") pageSize: Int,
        @Query("query") searchText: String?,
        @Query("sort_order") sortOrder: SortOrder?,
        @Query("available_for") availableFor: String?,
        @Query("explain_mode") explainMode: Int?,
        // Use location or area: either location...
        @Query("location_id") locationId: Int?,
        @Query("location_name") locationName: String?,
        @Query("location_geo") locationGeo: String?,
        // Filters
        @Query("has_online_services") hasOnlineServices: Boolean,
        @Query("has_traveling_services") hasTravelingServices: Boolean,
        @Query("has_special_offers") hasSpecialOffers: Boolean,
        // ... or area
        @Query("area") area: BoundingBox?
    ): Call<BusinessListResponse>

    /**
     * Retrieves list of businesses found inside search area
     */
    @GET("businesses/?response_type=map&no_thumbs=true&with_markdown=1")
    fun getForMap(
        @Query("gender") genderType: Gender?,
        @Query("category") categoryId: Int?,
        @Query("treatment") treatmentId: Int?,
        @Query("businesses_page") pageNr: Int,
        @Query("businesses_per_page") pageSize: Int,
        @Query("query") searchText: String?,
        @Query("sort_order") sortOrder: SortOrder?,
        @Query("available_for") availableFor: String?,
        @Query("explain_mode") explainMode: Int?,
        // Area-related parameters:
        @Query("location_viewport") viewport: String?,
        @Query("location_viewport_point") newPointViewport: String?,
        // Filters:
        @Query("has_online_services") hasOnlineServices: Boolean,
        @Query("has_traveling_services") hasTravelingServices: Boolean,
        @Query("has_special_offers") hasSpecialOffers: Boolean
    ): Call<BusinessListResponse>

    /**
     * Retrieves list of businesses found by id
     */
    @GET("businesses/?response_type=details&businesses_page=1&no_thumbs=true&with_markdown=1")
    fun getIdsForDetails(
        @Query("business_ids") businessIds: String?,
        @Query("businesses_per_page") pageSize: Int
    ): Call<BusinessListResponse>

    /**
     * Matches getIdsForDetails except for the fixed sort_order=by_ids. Only page 1 is requested,
     * so pageSize must be at least the number of ids in businessIds to get all of them back.
     */
    @GET("businesses/?response_type=details&sort_order=by_ids&businesses_page=1&no_thumbs=true&with_markdown=1")
    fun getIdsForDetailsSorted(
        @Query("business_ids") businessIds: String?,
        @Query("businesses_per_page") pageSize: Int
    ): Call<BusinessListResponse>

    /**
     * Retrieves list of businesses found by id
     */
    @GET("businesses/?response_type=listing&sort_order=by_ids&businesses_page=1&no_thumbs=true&with_markdown=1")
    fun getIdsForExplore(
        @Query("business_ids") businessIds: String?,
        @Query("businesses_per_page") pageSize: Int
    ): Call<BusinessListResponse>
}
