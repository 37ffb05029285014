/*
 * Previews WhereContent on a 393×852 dp canvas for the query "wes" with hintsLoading set and no
 * hints, so the loading state can be viewed on its own; every callback does nothing.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(widthDp = 393, heightDp = 852)
@Composable
private fun WhereContentHintsLoadingPreview() {
    WhereContent(
        state = WhereState(query = "wes", hintsLoading = true),
        onBackClick = {},
        onQueryChanged = {},
        onRecentLocationClick = {},
        onHintClick = {},
        onCurrentLocationClick = {},
        onEnableLocationClick = {},
        onClearQueryClick = {},
        onSearchClick = {},
    )
}
