/*
 * Holds the JSON reply to a gift card purchase: a balance transaction id plus an optional
 * ThreeDsData block.
 */
package net.quamera.customer.lib.connection.response.cust.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.ThreeDsData

/**
 * Both fields default to null, so callers must null-check each one before use.
 */
data class QuameraGiftCardsPurchaseResponse(
    @SerializedName("balance_transaction_id") val balanceTransactionId: String? = null,
    @SerializedName("three_d_data") val threeDData: ThreeDsData? = null,
) : BaseResponse()
