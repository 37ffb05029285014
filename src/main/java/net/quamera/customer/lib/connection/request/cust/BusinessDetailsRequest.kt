/*
 * Declares Retrofit calls that fetch one business's details with optional filters, and that post a
 * BusinessId to retrieve its contact info.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.BusinessDetailsResponse
import net.quamera.customer.lib.data.cust.BusinessContactInfoResponse
import net.quamera.customer.lib.data.cust.BusinessId
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessDetailsRequest {

    /**
     * The flags in the path are always sent. Each null filter is left out, so get(5, stafferId =
     * 7) requests businesses/5/ with the fixed flags plus staffer_id=7.
     */
    @GET("businesses/{id}/?include_venues=1&no_thumbs=true&with_combos=1&with_markdown=1")
    fun get(
        @Path("id") id: Int,
        @Query("gender") gender: Gender? = null,
        @Query("staffer_id") stafferId: Int? = null,
        @Query("category_id") categoryId: Int? = null,
        @Query("treatment_id") treatmentId: Int? = null
    ): Call<BusinessDetailsResponse>

    @POST("businesses/contact_info/")
    fun postRetrieveContactInfo(@Body businessId: BusinessId): Call<BusinessContactInfoResponse>
}
