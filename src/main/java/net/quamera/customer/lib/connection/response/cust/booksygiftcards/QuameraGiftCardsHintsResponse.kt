/*
 * Carries two optional hint blocks decoded from JSON.
 */
package net.quamera.customer.lib.connection.response.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.booksygiftcards.QuameraGiftCardsHint

/**
 * "additional_info" and "return_conditions" each map to a QuameraGiftCardsHint, and either one
 * stays null when its key is absent.
 */
data class QuameraGiftCardsHintsResponse(
    @SerializedName("additional_info") val additionalInfo: QuameraGiftCardsHint? = null,
    @SerializedName("return_conditions") val returnConditions: QuameraGiftCardsHint? = null
) : BaseResponse()
