package net.quamera.customer.lib.connection.request.cust.giftcards;

import f30.Call;

import h30.GET;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetCustomerGiftCardsResponse;

public interface GetCustomerGiftCardsRequest {
    /**
     * Takes no parameters. The list arrives in GetCustomerGiftCardsResponse.
     */
    @GET("me/vouchers/")
    Call<GetCustomerGiftCardsResponse> get();
}
