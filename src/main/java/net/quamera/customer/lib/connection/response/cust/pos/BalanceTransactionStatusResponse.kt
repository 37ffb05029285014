/*
 * Holds a balance transaction's status plus an error message and error code, all nullable and
 * defaulting to null, read by Gson from the annotated JSON keys.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.BalanceTransactionStatus

data class BalanceTransactionStatusResponse(
    @SerializedName("status")
    val status: BalanceTransactionStatus? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("error_code")
    val errorCode: String? = null,
) : BaseResponse()
