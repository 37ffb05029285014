package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

import okhttp3.MultipartBody;

public interface UpdatePhotoRequest {
    /**
     * Uses the same path as DeletePhotoRequest. The photo goes as a single MultipartBody.Part value.
     */
    @Multipart
    @PUT("me/photo/")
	Call<EmptyResponse> put(@Part MultipartBody.Part photo);
}
