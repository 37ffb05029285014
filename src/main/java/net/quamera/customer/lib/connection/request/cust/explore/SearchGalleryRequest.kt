/*
 * Declares a Retrofit GET for the business gallery, returning GalleryBusinesses directly rather
 * than a response wrapper.
 */
package net.quamera.customer.lib.connection.request.cust.explore

import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit2 request definition used for retrieving business list that matches given searching criteria.
 */
interface SearchGalleryRequest {

    /**
     * no_thumbs and with_markdown are fixed in the URL; the six nullable filters are appended only
     * when non-null.
     */
    @GET("businesses/gallery/?no_thumbs=true&with_markdown=1")
    fun get(
        @Query("gender") gender: Gender?,
        @Query("category") categoryId: Int?,
        @Query("treatment") treatmentId: Int?,
        @Query("location_id") locationId: Int?,
        @Query("location_geo") locationGeo: String?,
        @Query("listing_id") listingId: String?
    ): Call<GalleryBusinesses>
}
