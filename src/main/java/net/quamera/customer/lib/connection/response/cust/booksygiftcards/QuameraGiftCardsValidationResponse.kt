/*
 * Holds a gift card validation reply, which Gson decodes from the is_valid and card_details JSON
 * keys.
 */
package net.quamera.customer.lib.connection.response.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard

/**
 * isValid defaults to false and cardDetails defaults to null.
 */
data class QuameraGiftCardsValidationResponse(

    @SerializedName("is_valid") val isValid: Boolean = false,
    @SerializedName("card_details") val cardDetails: QuameraGiftCard? = null

) : BaseResponse()
