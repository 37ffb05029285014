/*
 * Retrofit service that POSTs a VoucherOrderParams body to me/businesses/{id}/voucher_order/. The
 * Retrofit instance's converter serializes the body, and the reply is read as
 * PostGiftCardOrderResponse.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.giftcards.PostGiftCardOrderResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams;

public interface PostGiftCardOrderRequest {
	@POST(value = "me/businesses/{id}/voucher_order/")
	Call<PostGiftCardOrderResponse> post(@Path("id") int id, @Body VoucherOrderParams param);

}
