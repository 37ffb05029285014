/*
 * Holds a list of POS transactions and a count that is read as its own field, separate from the
 * list size, and defaults to 0.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.cust.pos.PosTransaction

class PosTransactionsResponse(
    @SerializedName("transactions")
    val transactions: List<PosTransaction>? = null,

    @SerializedName("count")
    val count: Int = 0,

    ) : BaseResponse()
