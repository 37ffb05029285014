/*
 * Renders the experiments entry of a lazy list by passing a string resource and a click handler to
 * an option composable reached through the activity.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

private class ExperimentsItem(
    private val activity: DebugPanelActivity,
    private val model: DebugPanelViewModel,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Keyed on model, so recompositions reuse the same handler object.
        val onClick = remember(model) {
            OnExperimentsClicked(
                model = model,
            )
        }

        with(activity) {
            CustomListingBasicOption(
                text = R.string.debug_panel_experiments,
                onClick = onClick
            )
        }
    }

}
