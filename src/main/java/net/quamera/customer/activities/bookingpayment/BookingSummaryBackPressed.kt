/*
 * A function object that, when invoked, hands back handling to the activity's backPressed.
 */
package net.quamera.customer.activities.bookingpayment

internal class BookingSummaryBackPressed(
    private val activity: BookingSummaryAndTransactionActivity,
) : () -> Unit {
    override fun invoke() {
        activity.backPressed()
    }
}
