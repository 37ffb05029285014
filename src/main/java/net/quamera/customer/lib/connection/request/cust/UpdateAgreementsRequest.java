package net.quamera.customer.lib.connection.request.cust;

import dr.Call;

import fr.Body;
import fr.PUT;

import net.quamera.customer.lib.connection.response.cust.AgreementsResponse;
import net.quamera.customer.lib.data.cust.UserAgreements;

/**
 * Retrofit service: PUT of UserAgreements to agreements/, the same path GetAgreementsRequest
 * reads.
 */
public interface UpdateAgreementsRequest {

	@PUT("agreements/")
	Call<AgreementsResponse> put(@Body UserAgreements agreements);
}
