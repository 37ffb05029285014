/*
 * Maps the status code S to its single success constant.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

enum class PosTransactionStatusCode {
    @SerializedName("S")
    QUAMERA_PAY_SUCCESS
}
