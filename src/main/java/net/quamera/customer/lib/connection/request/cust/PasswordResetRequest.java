/*
 * Retrofit endpoint that requests a password reset by posting an Email body to
 * account/password_reset/, with EmptyResponse as its result type.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.EmptyResponse;
import net.quamera.customer.lib.data.cust.Email;

public interface PasswordResetRequest {

	@POST("account/password_reset/")
	Call<EmptyResponse> post(@Body Email x);
}
