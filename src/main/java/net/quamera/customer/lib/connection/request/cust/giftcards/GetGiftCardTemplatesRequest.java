/*
 * Retrofit service for one page of voucher templates under a business id. page and per_page are
 * primitive ints, so both query parameters are always sent.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetGiftCardTemplatesResponse;

public interface GetGiftCardTemplatesRequest {
	@GET(value = "me/businesses/{id}/voucher_templates/")
	Call<GetGiftCardTemplatesResponse> get(@Path("id") int id, @Query ("page")int page, @Query ("per_page")int perPage);

}
