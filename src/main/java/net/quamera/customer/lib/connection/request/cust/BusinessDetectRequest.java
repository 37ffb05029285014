/*
 * Retrofit endpoint that posts BusinessDetectParams to me/business_contacts/ and receives a
 * BusinessDetectResponse holding a list of businesses and a modal flag.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.BusinessDetectResponse;
import net.quamera.customer.lib.data.cust.BusinessDetectParams;

public interface BusinessDetectRequest {

	@POST("me/business_contacts/")
	Call<BusinessDetectResponse> post(@Body BusinessDetectParams x);
}
