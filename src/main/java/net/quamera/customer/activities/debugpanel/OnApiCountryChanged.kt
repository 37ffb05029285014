/*
 * Adapts the view model to a (String) -> Unit callback, passing each text change straight through.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

internal class OnApiCountryChanged(
    private val model: DebugPanelViewModel
) : (String) -> Unit {

    override fun invoke(country: String) {
        model.onApiCountryChanged(country)
    }

}
