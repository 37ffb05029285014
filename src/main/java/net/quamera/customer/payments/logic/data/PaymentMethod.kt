/*
 * Describes the selectable payment options. Cards wrap their details and take their active flag
 * from them; the other options are singletons that count as active.
 */
package net.quamera.customer.payments.logic.data

import java.io.Serializable
import net.quamera.customer.lib.connection.response.cust.pos.PromotedPaymentMethod
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails

sealed class PaymentMethod : Serializable {

    data class Card(
        val paymentMethodDetails: PaymentMethodDetails,
    ) : PaymentMethod() {
        /**
         * A card whose internal status is null counts as active.
         */
        override fun isActive(): Boolean = paymentMethodDetails.internalStatus?.isActive ?: true
    }

    data object GooglePay : PaymentMethod()
    data object Blik : PaymentMethod()
    data object Klarna : PaymentMethod()
    data object CashApp : PaymentMethod()

    open fun isActive(): Boolean = true

    /**
     * Picks the promoted wallet, else the default card, else the first item, or null when the list
     * is empty. For example, BLIK promoted but absent from the list yields the default card.
     */
    fun List<PaymentMethod>.getDefaultSelectedPaymentMethod(
        promotedPaymentMethod: PromotedPaymentMethod?,
    ) = this.firstOrNull { paymentMethod ->
        when (promotedPaymentMethod) {
            PromotedPaymentMethod.BLIK -> paymentMethod is Blik
            PromotedPaymentMethod.GOOGLE_PAY -> paymentMethod is GooglePay
            else -> (paymentMethod as? Card)?.paymentMethodDetails?.default == true
        }
    } ?: this.firstOrNull { (it as? Card)?.paymentMethodDetails?.default == true }
        ?: this.firstOrNull()
}
