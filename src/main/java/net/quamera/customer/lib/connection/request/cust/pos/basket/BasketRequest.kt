/*
 * Retrofit service for payment baskets under the me/ path: getBaskets reads one page of the list
 * and getBasketDetails reads a single basket. Each returns a Call for the caller to run.
 */
package net.quamera.customer.lib.connection.request.cust.pos.basket

import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketDetailsResponse
import net.quamera.customer.lib.connection.response.cust.pos.basket.BasketsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface BasketRequest {
    @GET("me/payments/baskets/")
    fun getBaskets(@Query("page") page: Int, @Query("per_page") perPage: Int): Call<BasketsResponse>

    /**
     * Retrofit URL-encodes basketId into the path, so a slash in the id does not add a path
     * segment.
     */
    @GET("me/payments/baskets/{id}/")
    fun getBasketDetails(@Path("id") basketId: String): Call<BasketDetailsResponse>
}
