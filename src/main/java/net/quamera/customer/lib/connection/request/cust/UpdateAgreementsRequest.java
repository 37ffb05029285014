/*
 * Retrofit endpoint that sends the given UserAgreements as the body of a PUT to agreements/ and
 * reads the reply as AgreementsResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import net.quamera.customer.lib.connection.response.cust.AgreementsResponse;
import net.quamera.customer.lib.data.cust.UserAgreements;

public interface UpdateAgreementsRequest {

	@PUT("agreements/")
	Call<AgreementsResponse> put(@Body UserAgreements agreements);
}
