/*
 * Declares Retrofit calls that create a Stripe setup intent and read one back by id, and both
 * return StripeSetupIntentResponse.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.customer.lib.connection.response.cust.pos.StripeSetupIntentResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StripeSetupIntentRequest {

    /**
     * The POST takes no arguments and sends no body.
     */
    @POST("me/payments/setup_intent/")
    fun post(): Call<StripeSetupIntentResponse>

    @GET("me/payments/setup_intent/{setup_intent_id}/")
    fun get(@Path(value = "setup_intent_id") setupIntentId: String): Call<StripeSetupIntentResponse>
}
