/*
 * Models the payment options as a serializable sealed hierarchy and chooses which option to
 * preselect from a list, based on the promoted method.
 */
package net.quamera.customer.data

import java.io.Serializable
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails

sealed class PaymentMethod : Serializable {
    data class Card(val paymentMethodDetails: PaymentMethodDetails) : PaymentMethod() {
        override fun isActive(): Boolean {
            // A card with no internal status counts as active.
            return paymentMethodDetails.internalStatus?.isActive ?: true
        }
    }

    data object GooglePay : PaymentMethod()

    data object Blik : PaymentMethod()

    data object Klarna : PaymentMethod()

    open fun isActive(): Boolean {
        return true
    }

    fun List<PaymentMethod>.getDefaultSelectedPaymentMethod(
        promotedPaymentMethod: PromotedPaymentMethod?,
    ): PaymentMethod? {
        // When BLIK or Google Pay is promoted, only that option matches. Any other value,
        // including null, makes the default card the main option. For example, with GOOGLE_PAY
        // promoted and the list [Card(default), Blik], nothing matches, so the selection falls
        // back to the card.
        fun PaymentMethod.isMainPaymentMethod(): Boolean = when (promotedPaymentMethod) {
            PromotedPaymentMethod.BLIK -> this is PaymentMethod.Blik
            PromotedPaymentMethod.GOOGLE_PAY -> this is PaymentMethod.GooglePay
            else -> this is PaymentMethod.Card && this.paymentMethodDetails.default
        }

        // Falls back to the default card, then to the first method; null on an empty list.
        return this.find { it.isMainPaymentMethod() }
            ?: this.find { it is PaymentMethod.Card && it.paymentMethodDetails.default }
            ?: this.firstOrNull()
    }
}
