/*
 * Retrofit service fetching one voucher template. businessId fills {id} and cardId fills
 * {template_id}, so swapping the two arguments requests a different path.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardTemplateResponse;

public interface GetGiftCardTemplateRequest {
	@GET(value = "me/businesses/{id}/voucher_templates/{template_id}/")
	Call<GetGiftCardTemplateResponse> get(@Path("id") int businessId, @Path("template_id") int cardId);

}
