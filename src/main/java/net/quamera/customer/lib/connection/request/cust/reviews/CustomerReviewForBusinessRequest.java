/*
 * Retrofit service that reads or replaces one review of a business. The business id and the review
 * id both go into the path, and both calls return the review as a ReviewDetailed.
 */
package net.quamera.customer.lib.connection.request.cust.reviews;

import net.quamera.customer.lib.data.cust.review.Review;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CustomerReviewForBusinessRequest {
    @GET("businesses/{id}/reviews/{review_id}/")
    Call<ReviewDetailed> get(@Path("id") int businessId, @Path("review_id") int reviewId);

    /**
     * Sends the whole Review as the PUT body, which replaces the review at that path.
     */
    @PUT("businesses/{id}/reviews/{review_id}/")
    Call<ReviewDetailed> put(@Path("id") int businessId, @Path("review_id") int reviewId, @Body Review review);
}
