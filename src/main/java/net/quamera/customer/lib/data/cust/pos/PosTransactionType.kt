/*
 * Names a transaction kind in two forms: in JSON it is the letter P, D or A, while toString
 * returns sales, deposits or all.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosTransactionType(private val requestValue: String) : Serializable {
    @SerializedName("P")
    PAYMENT("sales"),
    @SerializedName("D")
    DEPOSIT("deposits"),
    @SerializedName("A")
    ALL("all");

    /**
     * PAYMENT prints as sales, not P.
     */
    override fun toString(): String {
        return requestValue
    }
}
