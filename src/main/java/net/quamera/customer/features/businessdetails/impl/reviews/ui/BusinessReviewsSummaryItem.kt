/*
 * Draws the review summary as a lazy-list item. The parameters are fixed when the item is
 * constructed, so each call renders the same summary.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.reviews.ReviewSummary
import net.quamera.common.ui.reviews.ReviewSummaryParams

private class BusinessReviewsSummaryItem(
    private val reviewSummaryParams: ReviewSummaryParams,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The receiver scope goes unused. The padding is 16 dp to the left and right and 24 dp
        // above and below.
        ReviewSummary(
            params = reviewSummaryParams,
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 24.dp,
            ),
        )
    }
}
