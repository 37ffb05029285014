/*
 * Declares Retrofit calls that list Stripe payment methods, set one as the default and delete one,
 * identifying each method by a tokenized String id.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.connection.response.cust.pos.StripePaymentMethodsResponse
import net.quamera.customer.lib.data.cust.stripe.StripePaymentMethod
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StripePaymentMethodsRequest {

    @GET("me/payments/payment_methods/provider/stripe/")
    fun get(): Call<StripePaymentMethodsResponse>

    /**
     * The reply is read directly as a StripePaymentMethod, and this path uses payment_method in
     * the singular, unlike the list and delete paths.
     */
    @POST("me/payments/payment_method/set_default/{tokenized_id}/")
    fun setAsDefault(@Path(value = "tokenized_id") tokenizedId: String): Call<StripePaymentMethod>

    @DELETE("me/payments/payment_methods/{tokenized_id}/")
    fun delete(@Path(value = "tokenized_id") tokenizedId: String): Call<EmptyResponse>
}
