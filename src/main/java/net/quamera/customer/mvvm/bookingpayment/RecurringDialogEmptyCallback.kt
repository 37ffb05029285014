/*
 * Stateless callback that does nothing when the recurring dialog invokes it.
 */
package net.quamera.customer.mvvm.bookingpayment

private object RecurringDialogEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
