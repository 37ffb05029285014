/*
 * Retrofit service for feedback on one review of a business. POST creates the feedback, PUT
 * changes it and DELETE removes it, all at the same feedback path. Each call returns the resulting
 * feedback status wrapped in a CreateFeedbackForCustomerReviewResponse.
 */
package net.quamera.customer.lib.connection.request.cust.reviews;

import net.quamera.customer.lib.connection.response.cust.reviews.CreateFeedbackForCustomerReviewResponse;
import net.quamera.customer.lib.data.cust.review.FeedbackValue;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FeedbackForCustomerReviewRequest {
    @POST("businesses/{id}/reviews/{review_id}/feedback/")
    Call<CreateFeedbackForCustomerReviewResponse> post(@Path("id") int businessId, @Path("review_id") int reviewId, @Body FeedbackValue feedbackValue);

    @PUT("businesses/{id}/reviews/{review_id}/feedback/")
    Call<CreateFeedbackForCustomerReviewResponse> put(@Path("id") int businessId, @Path("review_id") int reviewId, @Body FeedbackValue feedbackValue);

    /**
     * Delete sends no FeedbackValue; the two ids in the path alone choose which feedback goes.
     */
    @DELETE("businesses/{id}/reviews/{review_id}/feedback/")
    Call<CreateFeedbackForCustomerReviewResponse> delete(@Path("id") int businessId, @Path("review_id") int reviewId);
}
