/*
 * Retrofit service sending DELETE to me/photo/ and reading the reply as EmptyResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.DELETE;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;

public interface DeletePhotoRequest {
	@DELETE(value="me/photo/")
	Call<EmptyResponse> delete();
}
