/*
 * Renders one category name as a basic listing row, centred vertically with a chevron at its end,
 * and forwards taps to the params' onClick. Every row carries the same test tag,
 * explore_category_row.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R

/** One category offered on the explore screen when the search has no results. */
data class CategoryRowParams(
    val name: String,
    val onClick: () -> Unit,
)

@Composable
fun CategoryRow(
    params: CategoryRowParams,
    modifier: Modifier = Modifier,
) {
    /**
     * The test tag is appended to the caller's modifier, so callers can add their own modifiers
     * without losing it.
     */
    ListingBasic(
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            endIcon = ClickableContent(IconParams(R.drawable.control_chevron_right_small)),
            mainTextsParams = TextsParams(
                TextParams.Basic(text = params.name, style = QuameraTextStyle.ParagraphL),
            ),
            onClick = params.onClick,
        ),
        modifier = modifier.testTag("explore_category_row"),
    )
}
