/*
 * A Serializable payment record that holds one optional balance transaction id, read by Gson.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KlarnaData(

        @SerializedName("balance_transaction_id")
        val balanceTransactionId: String? = null

): Serializable
