/*
 * Retrofit service that POSTs a BusinessPhones body to ext-listing/existing/ and yields a
 * CheckExistingBusinessesResponse carrying preferred phone strings.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.CheckExistingBusinessesResponse;
import net.quamera.customer.lib.data.cust.BusinessPhones;

public interface CheckExistingBusinessesRequest {

	@POST("ext-listing/existing/")
	Call<CheckExistingBusinessesResponse>
	post(@Body BusinessPhones phones);
}
