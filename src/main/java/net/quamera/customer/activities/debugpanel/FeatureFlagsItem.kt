/*
 * Builds one debug-panel list row for feature flags: a basic option labelled from a string
 * resource that passes its click to the view model. with(activity) puts the activity's
 * CustomListingBasicOption in scope.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

class FeatureFlagsItem(
    private val activity: DebugPanelActivity,
    private val viewModel: DebugPanelViewModel,
) {

    @Composable
    fun LazyItemScope.Content() {
        with(activity) {
            CustomListingBasicOption(
                textResId = R.string.debug_panel_feature_flags,
                onClick = viewModel::onFeatureFlagsClicked,
            )
        }
    }
}
