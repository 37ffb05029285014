package net.quamera.customer.lib.connection.request.cust;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.Comment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateCommentRequest {

	/**
	 * Same path as the POST that adds a comment. PUT on it replaces the text of the comment the
	 * body names.
	 */
	@PUT("images_comment/{id}/")
	Call<EmptyResponse> put(@Path("id") int imageId, @Body Comment comment);
}
