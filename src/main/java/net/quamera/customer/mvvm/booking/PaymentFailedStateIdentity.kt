/*
 * Identity mapping that returns the payment-failure message unchanged.
 */
package net.quamera.customer.mvvm.booking

internal object PaymentFailedStateIdentity : (String) -> String {
    override fun invoke(message: String): String = message
}
