/*
 * Declares Retrofit calls that list, add and remove saved payment methods under
 * me/payment_methods, and the list is paged through query parameters.
 */
package net.quamera.customer.lib.connection.request.cust.pos

import net.quamera.customer.lib.connection.response.cust.pos.PaymentMethodsResponse
import net.quamera.customer.lib.connection.response.cust.EmptyResponse
import net.quamera.customer.lib.data.cust.pos.PaymentMethodCreateParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentMethodsRequest {

    /**
     * Both paging values are required, so page 2 with perPage 20 requests
     * me/payment_methods/?page=2&per_page=20.
     */
    @GET("me/payment_methods/")
    fun get(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Call<PaymentMethodsResponse>

    @POST("me/payment_methods/")
    fun post(@Body params: PaymentMethodCreateParams): Call<EmptyResponse>

    /**
     * The numeric id goes into the path, and both add and remove are typed as EmptyResponse.
     */
    @DELETE("me/payment_methods/{id}/")
    fun delete(@Path("id") paymentMethodId: Int): Call<EmptyResponse>
}
