/*
 * A no-argument callback that forwards to the activity's backPressed().
 */
package net.quamera.customer.activities.debugpanel

class BackPressedHandler(private val activity: DebugPanelActivity) : () -> Unit {

    override fun invoke() {
        activity.backPressed()
    }
}
