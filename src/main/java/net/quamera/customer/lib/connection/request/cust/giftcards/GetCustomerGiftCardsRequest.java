/*
 * Retrofit endpoint that lists the current customer's vouchers from "me/vouchers/"; the returned
 * call must still be executed or enqueued.
 */
package net.quamera.customer.lib.connection.request.cust.giftcards;

import retrofit2.Call;

import retrofit2.http.GET;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetCustomerGiftCardsResponse;

public interface GetCustomerGiftCardsRequest {
    @GET("me/vouchers/")
    Call<GetCustomerGiftCardsResponse> get();
}
