/*
 * Retrofit endpoint that posts a FacebookLogin body to me/connect/ and gets the account back as an
 * AccountResponse. It uses the same body type as FacebookLoginRequest but a me/-scoped path.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.cust.FacebookLogin;

public interface FacebookConnectRequest {

	@POST("me/connect/")
	Call<AccountResponse> post(@Body FacebookLogin x);
}
