/*
 * Retrofit service issuing a GET for a consent's signature, filling the business id and consent
 * UUID into the path placeholders, parsed as BaseResponse.
 */
package net.quamera.customer.lib.connection.request.cust.consentforms;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.BaseResponse;

public interface DownloadSignatureRequest {

	@GET("me/businesses/{id}/consents/{consent_uuid}/signature/")
	Call<BaseResponse> get(
			@Path("id") int businessId,
			@Path("consent_uuid") String consentUuid
	);
}
