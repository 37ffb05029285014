/*
 * Holds one balance transaction id that Gson reads from the balance_transaction_id JSON field.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BalanceTransactionData(
    @SerializedName("balance_transaction_id") val balanceTransactionId: String? = null,
) : Serializable
