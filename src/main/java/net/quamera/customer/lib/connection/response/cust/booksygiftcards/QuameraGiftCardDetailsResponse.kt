/*
 * Models the JSON reply with one gift card's details and a terms-and-conditions link, both of them
 * nullable.
 */
package net.quamera.customer.lib.connection.response.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard

/**
 * Every parameter defaults to null, so a JSON key that is absent leaves its field null.
 */
data class QuameraGiftCardDetailsResponse(
    @SerializedName("gift_card_details") val giftCard: QuameraGiftCard? = null,
    @SerializedName("terms_and_conditions_link") val termsAndConditionsLink: String? = null
) : BaseResponse()
