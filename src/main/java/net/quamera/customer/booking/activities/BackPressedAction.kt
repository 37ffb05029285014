/*
 * Wraps the activity's back-press handling as a no-argument function value that forwards each call
 * unchanged.
 */
package net.quamera.customer.booking.activities

private class BackPressedAction(
    private val activity: StreamlinedTimeSlotsActivity,
) : () -> Unit {
    override fun invoke() {
        activity.backPressed()
    }
}
