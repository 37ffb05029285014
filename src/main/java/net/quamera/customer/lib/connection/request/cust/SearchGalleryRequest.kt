/*
 * Retrofit call for the businesses gallery endpoint, filtered by gender, category, treatment and
 * location, returning GalleryBusinesses.
 */
package net.quamera.customer.lib.connection.request.cust

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Query

import net.quamera.customer.lib.data.cust.GalleryBusinesses
import net.quamera.customer.lib.data.cust.Gender

interface SearchGalleryRequest {

    /**
     * Null arguments are left out of the URL, so pass only locationId or geoString and leave the
     * other null.
     */
    @GET("businesses/gallery/?no_thumbs=true&with_markdown=1")
    fun get(
        @Query("gender") genderType: Gender?,
        @Query("category") categoryId: Int?,
        @Query("treatment") treatmentId: Int?,
        // Use location_id, or ...
        @Query("location_id") locationId: Int?,
        // ... or location_geo with geo coordinates.
        @Query("location_geo") geoString: String?
    ): Call<GalleryBusinesses>
}
