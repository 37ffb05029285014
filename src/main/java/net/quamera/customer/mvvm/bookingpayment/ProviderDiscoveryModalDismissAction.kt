/*
 * Dismiss action that does nothing, so closing the modal triggers no extra step.
 */
package net.quamera.customer.mvvm.bookingpayment

private object ProviderDiscoveryModalDismissAction : () -> Unit {
    override fun invoke() = Unit
}
