/*
 * Forwards a no-argument callback to the view model's analytics-events click handler.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

class AnalyticsEventsHandler(private val viewModel: DebugPanelViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAnalyticsEventsClicked()
    }
}
