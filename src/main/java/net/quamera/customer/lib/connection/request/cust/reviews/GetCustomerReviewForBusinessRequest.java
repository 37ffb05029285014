/*
 * Retrofit service that fetches one page of a business's reviews. The page number and page size go
 * into the query string, e.g. businesses/7/reviews/?reviews_page=2&reviews_per_page=10.
 */
package net.quamera.customer.lib.connection.request.cust.reviews;

import net.quamera.customer.lib.connection.response.cust.reviews.GetCustomerReviewsForBusinessResponse;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetCustomerReviewForBusinessRequest {
    @GET("businesses/{id}/reviews/")
    Call<GetCustomerReviewsForBusinessResponse> get(@Path("id") int businessId,
                                                    @Query("reviews_page") int reviewsPage,
                                                    @Query("reviews_per_page") int reviewsPerPage);
}
