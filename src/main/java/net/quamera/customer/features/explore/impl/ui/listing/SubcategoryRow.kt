/*
 * Renders one search category facet as a clickable list row that shows the facet's name in
 * ParagraphL text style, vertically centered, with a right chevron at the end. Taps on the row are
 * passed straight to the caller's onClick. A private composable below builds the row from sample
 * facet data.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.basic.R
import net.quamera.customer.features.searchhub.api.search.model.SearchCategoryFacet

/**
 * A clickable row showing a subcategory name with a trailing chevron.
 */
@Composable
fun SubcategoryRow(
    facet: SearchCategoryFacet,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and the 16dp horizontal padding and test tag are chained
    // after it, so anything the caller adds wraps the padded area.
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            endIcon = ClickableContent(
                IconParams(R.drawable.control_chevron_right_small),
            ),
            mainTextsParams = TextsParams(
                TextParams.Basic(
                    text = facet.name,
                    style = QuameraTextStyle.ParagraphL,
                ),
            ),
            onClick = onClick,
        ),
        modifier = modifier
            .padding(horizontal = 16.dp)
            .testTag("explore_subcategory_row"),
    )
}

@Composable
private fun SubcategoryRowPreview() {
    // Sample facet with a fixed id and name, and an onClick that does nothing.
    SubcategoryRow(
        facet = SearchCategoryFacet(categoryId = 9, name = "Color"),
        onClick = {},
    )
}
