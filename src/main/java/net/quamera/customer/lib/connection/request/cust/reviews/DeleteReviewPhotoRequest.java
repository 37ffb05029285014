/*
 * Retrofit service that deletes one photo from a review. The call sends no body, and its reply is
 * read as an EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust.reviews;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

import retrofit2.Call;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteReviewPhotoRequest {
    @DELETE("businesses/{id}/reviews/{review_id}/photos/{photo_id}")
    Call<EmptyResponse> delete(@Path("id") int businessId, @Path("review_id") int reviewId, @Path("photo_id") int photoId);
}
