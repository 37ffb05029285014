/*
 * Previews WhereContent at 393×852 dp for the query "xyz" with an empty hint list and noResults
 * set, which reaches the builder's no-results branch when the query counts as non-empty; every
 * callback does nothing.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(widthDp = 393, heightDp = 852)
@Composable
private fun WhereContentNoResultsPreview() {
    WhereContent(
        state = WhereState(query = "xyz", hints = emptyList(), noResults = true),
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
