/*
 * Retrofit endpoint that fetches one of the current customer's vouchers, with the id substituted
 * into the "me/vouchers/{voucher_id}/" path.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Path;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetCustomerGiftCardDetailsResponse;

public interface GetCustomerGiftCardDetailsRequest {
    @GET("me/vouchers/{voucher_id}/")
    Call<GetCustomerGiftCardDetailsResponse> get(@Path("voucher_id") int voucherId);
}
