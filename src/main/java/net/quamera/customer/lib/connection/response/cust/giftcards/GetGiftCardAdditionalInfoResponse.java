/*
 * The only payload is the gift card payment details text, which Gson reads from the
 * payment_details key.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;

public class GetGiftCardAdditionalInfoResponse extends BaseResponse {

    @SerializedName("payment_details")
    private String paymentDetails;

    public String getPaymentDetails() {
        return paymentDetails;
    }
}
