/*
 * Declares a Retrofit GET for recommended treatments; every query argument is nullable, so any
 * passed as null is left out of the URL.
 */
package net.quamera.customer.lib.connection.request.cust.explore

import net.quamera.customer.lib.connection.response.cust.explore.RecommendedTreatmentsResponse
import net.quamera.customer.lib.data.cust.Gender
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendedTreatmentsRequest {
    /**
     * Calling with all nulls sends a bare search/recommended_treatments/ request.
     */
    @GET("search/recommended_treatments/")
    fun get(
        @Query("gender") gender: Gender?,
        @Query("category") categoryId: Int?,
        @Query("selected_treatment_id") selectedTreatmentId: Int?,
        @Query("limit") limit: Int?
    ): Call<RecommendedTreatmentsResponse>
}
