/*
 * Retrofit endpoint that GETs one business's safety rules by its id. It returns the note text and
 * the rule list in SafetyRulesResponse.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.SafetyRulesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SafetyRulesRequest {

    @GET("businesses/{id}/safety_rules/")
    fun get(
        @Path("id") businessId: Int
    ): Call<SafetyRulesResponse>
}
