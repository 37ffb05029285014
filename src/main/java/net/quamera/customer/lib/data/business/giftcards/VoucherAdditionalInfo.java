/*
 * Gson-mapped, serializable holder for a single voucher value, the payment_details string, exposed
 * read-only through its getter.
 */
package net.quamera.customer.lib.data.business.giftcards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoucherAdditionalInfo implements Serializable {

    @SerializedName("payment_details")
    private String paymentDetails;

    public String getPaymentDetails() {
        return paymentDetails;
    }
}
