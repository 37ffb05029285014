/*
 * Retrofit endpoint that loads the account details returned by GET me/ as an AccountResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.GET;

import net.quamera.customer.lib.connection.response.cust.AccountResponse;

public interface AccountDetailsRequest {

	@GET("me/")
	Call<AccountResponse> get();
}
