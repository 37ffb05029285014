/*
 * Retrofit service that GETs me/businesses/{id}/voucher_additional_info/ with id placed in the
 * path, returning GetGiftCardAdditionalInfoResponse.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardAdditionalInfoResponse;

public interface GetGiftCardAdditionalInfoRequest {
	@GET(value = "me/businesses/{id}/voucher_additional_info/")
	Call<GetGiftCardAdditionalInfoResponse> get(@Path("id") int id);

}
