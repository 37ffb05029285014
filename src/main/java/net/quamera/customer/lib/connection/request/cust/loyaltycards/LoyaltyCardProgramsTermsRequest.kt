/*
 * Declares a Retrofit GET that reads the terms of one loyalty card program, tagged with the
 * LOYALTY microservice type.
 */
package net.quamera.customer.lib.connection.request.cust.loyaltycards

import net.quamera.customer.lib.connection.request.microservices.Microservice
import net.quamera.customer.lib.connection.request.microservices.MicroserviceType
import net.quamera.customer.lib.connection.response.cust.loyaltycards.LoyaltyCardProgramsTermsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.LOYALTY)
interface LoyaltyCardProgramsTermsRequest {
    /**
     * The id is URL-encoded into the path, but REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH has no
     * braces, so Retrofit itself does not fill it in.
     */
    @GET("customers/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/loyalty-card-programs/{id}/terms/")
    fun get(
            @Path("id") programId: String,
    ): Call<LoyaltyCardProgramsTermsResponse>
}
