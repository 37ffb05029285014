package net.quamera.customer.lib.connection.request.cust;

import ln.b_2;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

public interface DeletePhotoRequest {
	/**
	 * delete() takes no arguments, so the path alone names the photo.
	 */
	@b_2(value="me/photo/")
	jn.b_2<EmptyResponse> delete();
}
