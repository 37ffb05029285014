/*
 * Describes one payment type the user can select; Gson reads its code into PosPaymentTypeCode, and
 * the companion lists payment-type code strings.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads a code string that matches no PosPaymentTypeCode constant as null, so code can be
 * null even when the JSON has a value.
 */
data class PosPaymentTypeChoice(
    @SerializedName("code") val code: PosPaymentTypeCode? = null,
    @SerializedName("selected") val selected: Boolean = false,
    @SerializedName("label") val label: String? = null,
) : Serializable {

    /**
     * These are plain strings, not enum values; PosPaymentTypeCode.toString returns the wire
     * string, so a code is compared with them through toString.
     */
    companion object {
        const val TAP_TO_PAY_CODE = "tap_to_pay"
        const val KEYED_IN_PAYMENT = "keyed_in_payment"
        const val SPLIT_CODE = "split"
        const val CASH_APP = "cash_app"
        const val QUAMERA_PAY_CODE = "quamera_pay"
        const val PAY_BY_APP_CODE = "pay_by_app"
        const val CASH_CODE = "cash"
        const val CREDIT_CARD_CODE = "credit_card"
        const val PREPAYMENT_CODE = "prepayment"
        const val STRIPE_TERMINAL_CODE = "stripe_terminal"
        const val BLIK = "blik"
        const val CARD = "card"
        const val QUAMERA_GIFT_CARD = "quamera_gift_card"
    }
}
