/*
 * Wraps the view model's experiments-click call as a no-argument function object for click
 * handlers.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

internal class OnExperimentsClicked(
    private val model: DebugPanelViewModel
) : () -> Unit {

    override fun invoke() {
        model.onExperimentsClicked()
    }

}
