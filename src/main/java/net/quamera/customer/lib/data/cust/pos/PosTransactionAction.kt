/*
 * Lists the actions a transaction request can carry. As in PosPaymentTypeCode, toString returns
 * the snake_case string that @SerializedName also uses.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosTransactionAction(private val value: String) : Serializable {
    @SerializedName("set_tip_rate") SET_TIP_RATE("set_tip_rate"),
    @SerializedName("make_payment") MAKE_PAYMENT("make_payment"),
    @SerializedName("cancel_payment") CANCEL_PAYMENT("cancel_payment");

    override fun toString(): String {
        return value
    }
}
