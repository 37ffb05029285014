/*
 * Retrofit endpoint that sends a POST to images_like/{id}/, with the image id in the path and the
 * reply read as EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostLikeBusinessImageRequest {

	@POST("images_like/{id}/")
	Call<EmptyResponse> post(@Path("id") int imageId);

}
