/*
 * Stateless callback that does nothing and returns Unit when invoked.
 */
package net.quamera.customer.mvvm.bookingpayment

private object NoOpCreateBciCallback : () -> Unit {
    override fun invoke() = Unit
}
