/*
 * Wraps a single wallet voucher read from the "voucher" key, which stays null when the payload
 * omits it.
 */
package net.quamera.customer.lib.connection.response.cust.giftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.giftcards.Voucher

class GiftCardsWalletGiftCardDetailsResponse(
    @SerializedName("voucher")
    val voucher: Voucher? = null
) : BaseResponse()
