/*
 * Retrofit endpoint that logs in by posting a Login body to account/login/ and returns an
 * AccountResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.Login;

public interface LoginRequest {

	@POST("account/login/")
	Call<AccountResponse> post(@Body Login x);
}
