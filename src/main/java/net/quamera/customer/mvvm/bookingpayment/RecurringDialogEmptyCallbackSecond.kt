/*
 * A separate object with the same empty behavior as RecurringDialogEmptyCallback.
 */
package net.quamera.customer.mvvm.bookingpayment

private object RecurringDialogEmptyCallbackSecond : () -> Unit {
    override fun invoke() = Unit
}
