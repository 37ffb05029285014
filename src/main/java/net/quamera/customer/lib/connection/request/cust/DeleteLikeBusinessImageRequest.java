/*
 * Retrofit endpoint that sends a DELETE to images_like/{id}/, with the image id placed in the path
 * and the reply read as EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteLikeBusinessImageRequest {

	@DELETE("images_like/{id}/")
	Call<EmptyResponse> delete(@Path("id") int imageId);

}
