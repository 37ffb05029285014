/*
 * Retrofit service that creates a review for a business: it sends the Review as the POST body to
 * businesses/{id}/reviews/ and returns the stored ReviewDetailed.
 */
package net.quamera.customer.lib.connection.request.cust.reviews;

import net.quamera.customer.lib.data.cust.review.Review;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreateCustomerReviewForBusinessRequest {
    @POST("businesses/{id}/reviews/")
    Call<ReviewDetailed> post(@Path("id") int businessId, @Body Review review);
}
