/*
 * Zero-argument callback that forwards a back press to the activity's backPressed.
 */
package net.quamera.customer.activities.debugpanel

internal class ConnectionLogBackPressed(
    private val activity: ConnectionLogActivity
) : () -> Unit {
    override fun invoke() {
        activity.backPressed()
    }
}
