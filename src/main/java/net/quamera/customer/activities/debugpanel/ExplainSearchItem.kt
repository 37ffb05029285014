/*
 * Builds one debug-panel list row: a checkbox labelled with the explain-search string. Its checked
 * value comes from the State passed in, and its changes go to the view model.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

class ExplainSearchItem(
    private val activity: DebugPanelActivity,
    private val viewModel: DebugPanelViewModel,
    private val explainSearchChecked: State<Boolean>,
) {

    @Composable
    fun LazyItemScope.Content() {
        // with(activity) brings the activity's CustomCheckboxListing into scope for this call.
        with(activity) {
            CustomCheckboxListing(
                checked = explainSearchChecked.value,
                onCheckedChange = viewModel::onExplainSearchClicked,
                textResId = R.string.debug_panel_explain_search,
            )
        }
    }
}
