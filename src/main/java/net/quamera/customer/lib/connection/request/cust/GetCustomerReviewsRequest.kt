/*
 * Declares a paged GET of the customer's reviews, with a fixed flag for awaiting reviews. Paging
 * uses reviews_page and reviews_per_page rather than page and per_page.
 */
package net.quamera.customer.lib.connection.request.cust

import net.quamera.customer.lib.connection.response.cust.reviews.ReviewsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCustomerReviewsRequest {

    @GET("me/reviews/?with_awaiting=1")
    fun get(
        @Query("reviews_page") page: Int,
        @Query("reviews_per_page") perPage: Int,
    ): Call<ReviewsResponse>
}
