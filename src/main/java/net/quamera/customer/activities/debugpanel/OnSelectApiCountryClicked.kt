/*
 * Turns a no-argument click into the view model's select-api-country call, holding only the model.
 */
package net.quamera.customer.activities.debugpanel

import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

internal class OnSelectApiCountryClicked(
    private val model: DebugPanelViewModel,
) : () -> Unit {

    override fun invoke() {
        model.onSelectApiCountryClicked()
    }

}
