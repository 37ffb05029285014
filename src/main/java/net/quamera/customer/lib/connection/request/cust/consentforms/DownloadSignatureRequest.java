package net.quamera.customer.lib.connection.request.cust.consentforms;

import au.b_2;

import cu.f_2;
import cu.s_2;

import net.quamera.customer.lib.connection.response.BaseResponse;

public interface DownloadSignatureRequest {

	/**
	 * Both path placeholders are filled by name from the parameters below, so the names must
	 * match.
	 */
	@f_2("me/businesses/{id}/consents/{consent_uuid}/signature/")
	b_2<BaseResponse> get(
			@s_2("id") int businessId,
			@s_2("consent_uuid") String consentUuid
	);
}
