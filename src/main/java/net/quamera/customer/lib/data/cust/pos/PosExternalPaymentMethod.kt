/*
 * Builds a partner-tagged payment value only through the companion factories, because the
 * constructor is private, and lets callers test the tag afterwards. Each factory pairs one of four
 * fixed partner strings with an optional token; the Klarna and Cash App factories set none. The
 * strings equal the JSON keys used for partner flags.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmStatic

data class PosExternalPaymentMethod private constructor(
    @SerializedName("partner")
    val partner: String? = null,
    @SerializedName("token")
    val token: String? = null,
) : Serializable {

    companion object {
        const val GOOGLE_PAY = "google_pay"
        private const val BLIK = "blik"
        private const val KLARNA = "klarna"
        private const val CASH_APP = "cash_app"

        @JvmStatic
        fun createForGooglePay(token: String?) =
            PosExternalPaymentMethod(partner = GOOGLE_PAY, token = token)

        @JvmStatic
        fun createForBlik(code: String?) = PosExternalPaymentMethod(partner = BLIK, token = code)

        @JvmStatic
        fun createForKlarna() = PosExternalPaymentMethod(partner = KLARNA)

        fun createForCashApp() = PosExternalPaymentMethod(partner = CASH_APP)

        /**
         * Extension on a nullable receiver, so a null method yields false instead of throwing.
         */
        fun PosExternalPaymentMethod?.isKlarna(): Boolean = this?.partner == KLARNA

        fun PosExternalPaymentMethod?.isCashApp(): Boolean = this?.partner == CASH_APP

        fun PosExternalPaymentMethod?.isGooglePay(): Boolean = this?.partner == GOOGLE_PAY
    }

    val isBlik: Boolean
        get() = partner == BLIK
}
