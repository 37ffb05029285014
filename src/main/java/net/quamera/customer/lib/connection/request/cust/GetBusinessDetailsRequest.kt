/*
 * Retrofit service that builds a GET call for one business's details by path id, decoded as
 * BusinessDetailsResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetBusinessDetailsRequest {
    /**
     * The fixed query flags go out on every call; Retrofit appends the optional filters after them
     * and leaves out any that stay null.
     */
    @GET("businesses/{id}/?include_venues=1&no_thumbs=true&with_combos=1")
    fun get(
            @Path("id") id: Int,
            @Query("gender") gender: Gender? = null,
            @Query("staffer_id") staffId: Int? = null,
            @Query("category_id") categoryId: Int? = null,
            @Query("treatment_id") treatmentId: Int? = null
    ): Call<BusinessDetailsResponse>
}
