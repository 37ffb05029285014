/*
 * Gson-mapped reply to gift card creation; the JSON field "gift_card" fills giftCardId, which
 * stays null when absent.
 */
package net.quamera.customer.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class QuameraGiftCardsCreateResponse(
    @SerializedName("gift_card")
    val giftCardId: String? = null,
) : BaseResponse()
