package net.quamera.customer.lib.data.business.booksygiftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The one required field, sent as "quamera_gift_card_code".
 */
data class QuameraGiftCardsValidationParams(
    @SerializedName("quamera_gift_card_code")
    val giftCardCode: String,
) : Serializable
