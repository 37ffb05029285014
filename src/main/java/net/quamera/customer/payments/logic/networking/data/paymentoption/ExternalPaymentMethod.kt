/*
 * Describes a payment made through an outside partner as a partner name plus an optional token.
 * Instances come from the companion factories, which fix the partner string, and the partner
 * checks compare against those same strings.
 */
package net.quamera.customer.payments.logic.networking.data.paymentoption

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod

/**
 * The private constructor means code can only build instances through the factories below, though
 * Gson can still create them from JSON with any partner value.
 */
class ExternalPaymentMethod private constructor(
    @SerializedName("partner") val partner: String? = null,
    @SerializedName("token") val token: String? = null
) : Serializable {
    fun isBlik(): Boolean {
        return partner == BLIK
    }

    companion object {
        const val GOOGLE_PAY: String = "google_pay"

        private const val BLIK = "blik"
        private const val KLARNA = "klarna"

        @JvmStatic
        fun createForGooglePay(token: String?): ExternalPaymentMethod {
            return ExternalPaymentMethod(GOOGLE_PAY, token)
        }

        @JvmStatic
        fun createForBlik(code: String?): ExternalPaymentMethod {
            return ExternalPaymentMethod(BLIK, code)
        }

        @JvmStatic
        fun createForKlarna(): ExternalPaymentMethod {
            // Klarna takes no token, so token stays null.
            return ExternalPaymentMethod(KLARNA)
        }

        /**
         * This extension works on PosExternalPaymentMethod rather than this class; a null receiver
         * gives false because null never equals the string.
         */
        fun PosExternalPaymentMethod?.isKlarna(): Boolean {
            return this?.partner == KLARNA
        }
    }
}
