/*
 * Retrofit service that uploads a photo to an existing review as a multipart POST. The caller
 * builds the MultipartBody.Part, including its form name and its file content.
 */
package net.quamera.customer.lib.connection.request.cust.reviews;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import okhttp3.MultipartBody;

public interface UploadReviewPhotoRequest {
    @Multipart
    @POST("businesses/{id}/reviews/{review_id}/photos/")
    Call<EmptyResponse> post(@Path("id") int businessId, @Path("review_id") int reviewId, @Part MultipartBody.Part photo);
}
