/*
 * Holds the wallet's simple voucher list and a count; results defaults to null and count to 0.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple

class GiftCardsWalletGiftCardsResponse(
    @SerializedName("results")
    val results: List<VoucherSimple>? = null,
    @SerializedName("count")
    val count: Int = 0
) : BaseResponse()
