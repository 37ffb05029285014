/*
 * Basket payment summary that Gson fills from JSON, with each property read from the key in its
 * SerializedName annotation; Serializable lets a whole instance pass through Java serialization.
 */
package net.quamera.customer.lib.data.cust.pos.basket

import com.google.gson.annotations.SerializedName
import net.quamera.customer.lib.data.cust.pos.PosPaymentType
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON leaves the field null, or false
 * for customerAcceptRequired.
 */
data class PaymentsSummary(
    @SerializedName("total")
    val total: PaymentAmountDetails? = null,
    @SerializedName("payment_type")
    val paymentType: PosPaymentType? = null,
    @SerializedName("status")
    val status: PaymentStatus? = null,
    @SerializedName("already_paid")
    val alreadyPaid: PaymentAmountDetails? = null,
    @SerializedName("remaining")
    val remaining: PaymentAmountDetails? = null,
    @SerializedName("customer_accept_required")
    val customerAcceptRequired: Boolean = false
) : Serializable
