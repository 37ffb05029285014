package net.quamera.customer.lib.connection.request.cust;

import j.Call;
import j.w.GET;
import j.w.Query;

import net.quamera.customer.lib.connection.response.cust.AccountExistsResponse;

/**
 * Checks whether an account exists for an email. The email is sent as a query parameter, not in a
 * body.
 */
public interface AccountExistsRequest {

	@GET("account/exists/")
	Call<AccountExistsResponse> get(@Query("email") String email);
}
