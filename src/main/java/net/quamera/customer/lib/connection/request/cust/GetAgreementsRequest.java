/*
 * Retrofit endpoint that fetches the user's agreements with a GET to agreements/, read as
 * AgreementsResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.GET;

import net.quamera.customer.lib.connection.response.cust.AgreementsResponse;

public interface GetAgreementsRequest {

	@GET("agreements/")
	Call<AgreementsResponse> get();
}
