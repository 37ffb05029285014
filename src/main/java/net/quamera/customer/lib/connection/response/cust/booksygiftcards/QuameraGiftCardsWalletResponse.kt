/*
 * Holds a wallet reply: the gift cards listed under the JSON results key.
 */
package net.quamera.customer.lib.connection.response.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard

/**
 * results defaults to null, not to an empty list.
 */
data class QuameraGiftCardsWalletResponse(

    @SerializedName("results") val results: List<QuameraGiftCard>? = null

) : BaseResponse()
