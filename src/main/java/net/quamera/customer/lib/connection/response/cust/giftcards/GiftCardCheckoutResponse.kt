/*
 * Holds a gift card checkout result: the transaction id, the voucher code and any 3-D Secure data,
 * with each left at its default when absent.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ThreeDsData

class GiftCardCheckoutResponse(
    @SerializedName("transaction_id")
    val transactionId: Int = 0,
    @SerializedName("voucher_code")
    val voucherCode: String? = null,
    @SerializedName("three_d_data")
    val threeDsData: ThreeDsData? = null
) : BaseResponse()
