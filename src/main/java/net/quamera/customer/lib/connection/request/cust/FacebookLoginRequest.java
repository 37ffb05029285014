/*
 * Retrofit endpoint that logs in with Facebook data by posting a FacebookLogin body to
 * account/login/facebook/, and the reply is an AccountResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.cust.FacebookLogin;

public interface FacebookLoginRequest {

	@POST("account/login/facebook/")
	Call<AccountResponse> post(@Body FacebookLogin x);
}
