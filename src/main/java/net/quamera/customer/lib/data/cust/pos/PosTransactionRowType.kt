/*
 * Maps the one-letter type code of a transaction row to product, service or deposit.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosTransactionRowType : Serializable {
    @SerializedName("P")
    PRODUCT,
    @SerializedName("S")
    SERVICE,
    @SerializedName("D")
    DEPOSIT
}
