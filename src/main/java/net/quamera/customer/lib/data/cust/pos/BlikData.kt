/*
 * Holds a balance transaction id that Gson reads from balance_transaction_id, the same shape as
 * BalanceTransactionData.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BlikData(
    @SerializedName("balance_transaction_id") val balanceTransactionId: String? = null,
) : Serializable
