/*
 * Result of posting a gift card order: Gson fills the created voucher order and its additional
 * voucher information from two JSON keys, and the getters return them as read, or null when a key
 * was absent.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards;

import com.google.gson.annotations.SerializedName;

import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherAdditionalInfo;
import net.quamera.customer.lib.data.business.giftcards.VoucherOrder;

public class PostGiftCardOrderResponse extends BaseResponse {

    @SerializedName("voucher_additional_info")
    private VoucherAdditionalInfo voucherAdditionalInfo;

    @SerializedName("voucher_order")
    private VoucherOrder voucherOrder;

    public VoucherAdditionalInfo getVoucherAdditionalInfo() {
        return voucherAdditionalInfo;
    }

    public VoucherOrder getVoucherOrder() {
        return voucherOrder;
    }
}
