package net.quamera.customer.lib.connection.request.cust.giftcards;

import f30.Call;

import h30.GET;
import h30.Path;

import net.quamera.customer.lib.connection.response.cust.giftcards.GetCustomerGiftCardDetailsResponse;

public interface GetCustomerGiftCardDetailsRequest {
    /**
     * voucherId fills {voucher_id}, so 42 requests me/vouchers/42/.
     */
    @GET("me/vouchers/{voucher_id}/")
    Call<GetCustomerGiftCardDetailsResponse> get(@Path("voucher_id") int voucherId);
}
