/*
 * Renders a design-time preview of WhereContent on a 393×852 dp canvas with query "wes" and two
 * location hints, the second a copy of the first with id "2" and name "Westmount"; every callback
 * does nothing.
 */
package net.quamera.customer.features.searchhub.impl.where.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(widthDp = 393, heightDp = 852)
@Composable
private fun WhereContentHintResultsPreview() {
    WhereContent(
        state = WhereState(
            query = "wes",
            hints = listOf(PreviewData.locationHint, PreviewData.locationHint.copy(id = "2", name = "Westmount")),
        ),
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
