/*
 * Pairs a finalized flag, false by default, with the last receipt of a POS transaction, which is
 * nullable.
 */
package net.quamera.customer.lib.connection.response.cust.pos

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt

class PosTransactionLastReceiptResponse(
    @SerializedName("finalized")
    val finalized: Boolean = false,
    @SerializedName("receipt")
    val receipt: PosTransactionReceipt? = null,
): BaseResponse()
