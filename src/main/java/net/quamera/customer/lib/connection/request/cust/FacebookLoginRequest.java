package net.quamera.customer.lib.connection.request.cust;

import j.Call;
import j.w.Body;
import j.w.POST;

import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.cust.FacebookLogin;

/**
 * Logs in with Facebook and returns the same AccountResponse as the password login.
 */
public interface FacebookLoginRequest {

	@POST("account/login/facebook/")
	Call<AccountResponse> post(@Body FacebookLogin x);
}
