/*
 * Retrofit endpoint that asks the server whether an account exists for an email, which is sent as
 * a query parameter.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse;

public interface AccountExistsRequest {

	@GET("account/exists/")
	Call<AccountExistsResponse> get(@Query("email") String email);
}
