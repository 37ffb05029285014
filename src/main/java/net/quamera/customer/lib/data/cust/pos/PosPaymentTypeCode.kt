/*
 * Lists the payment-type codes Gson can read into PosPaymentTypeChoice.code, each keeping its wire
 * string.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosPaymentTypeCode(private val value: String) : Serializable {
    @SerializedName("pay_by_app") PAY_BY_APP("pay_by_app"),
    @SerializedName("cash") CASH("cash"),
    @SerializedName("credit_card") CREDIT_CARD("credit_card");

    /**
     * String templates therefore produce "cash" rather than "CASH".
     */
    override fun toString(): String {
        return value
    }
}
