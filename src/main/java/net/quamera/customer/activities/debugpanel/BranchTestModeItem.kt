/*
 * Builds one debug-panel list row with a labelled on/off toggle for branch test mode. The toggle's
 * position is read from the State passed in, and each flip goes to the view model, so the row
 * holds no checked value of its own.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

class BranchTestModeItem(
    private val viewModel: DebugPanelViewModel,
    private val branchTestModeChecked: State<Boolean>,
) {

    /**
     * Declared on LazyItemScope, so it can only be called from inside a lazy list's item block.
     */
    @Composable
    fun LazyItemScope.Content() {
        // Reading branchTestModeChecked.value inside this call makes Compose redraw the row when
        // that State changes. The modifier tags the row "ListingBasic" for Datadog's Compose
        // tracking and adds 16 dp of side padding.
        ListingBasic(
            params = ListingBasicParams(
                padding = ListingVerticalPadding.Dp12,
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                texts = TextsParams(
                    mainText = TextParams.Basic(
                        text = stringResource(id = R.string.debug_panel_branch_test_mode),
                        textStyle = QuameraTextStyle.ParagraphL,
                    )
                ),
                toggle = ToggleParams(
                    checked = branchTestModeChecked.value,
                    onCheckedChange = viewModel::onBranchTestModeCheckChanged,
                )
            ),
            modifier = Modifier
                .datadog("ListingBasic")
                .padding(horizontal = 16.dp),
        )
    }
}
