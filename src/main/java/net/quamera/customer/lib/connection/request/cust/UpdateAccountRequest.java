/*
 * Retrofit endpoint that updates account details with a PUT to me/update_details/ and returns an
 * AccountResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.data.LanguageInput;
import net.quamera.customer.lib.data.cust.Customer;

public interface UpdateAccountRequest {

	@PUT("me/update_details/")
	Call<AccountResponse> put(@Body Customer x);

	/**
	 * Uses the same path as put but sends only a LanguageInput body, so the language can be
	 * changed on its own.
	 */
	@PUT("me/update_details/")
	Call<AccountResponse> updateLanguage(@Body LanguageInput x);

}
