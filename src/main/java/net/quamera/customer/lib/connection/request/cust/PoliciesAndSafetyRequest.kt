/*
 * Declares a GET of one business's safety rules, with the business id filling the id path segment.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.PoliciesAndSafetyResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PoliciesAndSafetyRequest {

    @GET("businesses/{id}/safety_rules/")
    fun getPoliciesAndSafety(
        @Path("id") businessId: Int,
    ): Call<PoliciesAndSafetyResponse>
}
