package net.quamera.customer.lib.connection.request.cust.noshowprotection

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Body parameters for the endpoint posting the rebinding of pending cancellation fees to another card.
 */
data class CancellationFeesRebindParams(
     @SerializedName("from_payment_method_id")
     val fromPaymentMethodId: String,

     @SerializedName("to_payment_method_id")
     val toPaymentMethodId: String,
) : Serializable
