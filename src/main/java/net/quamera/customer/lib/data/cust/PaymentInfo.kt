/*
 * Carries a payment record that Gson reads from JSON, with each property tied to its snake_case
 * key, and it is Serializable so it can be passed whole. Deposit and transaction details share the
 * PosTransactionInfo type, but only transactionInfo feeds the gift card check below.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.TimeInterval
import net.quamera.customer.lib.data.cust.pos.PosTransactionInfo
import net.quamera.customer.lib.data.payments.booksypay.QuameraPayAvailability

/**
 * Every parameter has a default, so keys absent from the JSON keep these values; payable falls
 * back to false, not null.
 */
data class PaymentInfo(
    @SerializedName("payable")
    val payable: Boolean = false,
    @SerializedName("deposit_info")
    val depositInfo: PosTransactionInfo? = null,
    @SerializedName("transaction_info")
    val transactionInfo: PosTransactionInfo? = null,
    @SerializedName("auto_release_deposit_on_cancel")
    val autoReleaseDepositOnCancel: Boolean? = null,
    @SerializedName("deposit_id")
    val depositId: Int? = null,
    @SerializedName("quamera_pay")
    val quameraPayAvailability: QuameraPayAvailability? = null,
    @SerializedName("deposit_cancel_time")
    val depositCancelTime: TimeInterval? = null
) : Serializable {
    /**
     * False when transactionInfo is null; paymentTypeCode must equal "quamera_gift_card" exactly,
     * case included.
     */
    fun hasQuameraGiftCard(): Boolean =
        transactionInfo?.paymentTypeCode == "quamera_gift_card"
}
