/*
 * Renders the debug panel's current-server entry as a non-interactive list option whose
 * description is the API address held in the given State.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.customer.R

/**
 * Reading apiAddressState.value inside this composable means a new address recomposes the row.
 */
@Composable
internal fun LazyItemScope.DebugPanelServerRow(
    apiAddressState: State<String>
) {
    // selected is false and onClick is null, so the option shows text only and offers no action.
    ListingBasicOption(
        params = ListingBasicOptionParams(
            title = stringResource(R.string.debug_panel_current_server),
            description = apiAddressState.value,
            verticalPadding = ListingVerticalPadding.Dp8,
            selected = false,
            onClick = null
        ),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
