package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.Content;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddCommentRequest {

	/**
	 * Same path as the PUT that edits a comment. POST on it adds a comment to the image, as the
	 * like requests do on images_like.
	 */
	@POST("images_comment/{id}/")
	Call<EmptyResponse> post(@Path("id") int imageId, @Body Content content);
}
