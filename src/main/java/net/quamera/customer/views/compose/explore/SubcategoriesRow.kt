/*
 * Stacks one ListingBasic per subcategory in a padded column, in list order.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams

/** The selected category's subcategories, one row each; draws nothing for an empty list. */
@Composable
fun SubcategoriesRow(
    params: List<ListingBasicParams>,
    modifier: Modifier = Modifier,
) {
    // Because this returns before the Column, an empty list also adds no 16dp bottom padding and
    // no test tag.
    if (params.isEmpty()) return
    Column(
        modifier = modifier
            .testTag("explore_subcategories_row")
            .fillMaxWidth()
            .padding(bottom = 16.dp),
    ) {
        // Each item gets its own 16dp side padding, so the column itself spans the full width.
        params.forEach {
            ListingBasic(params = it, modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
