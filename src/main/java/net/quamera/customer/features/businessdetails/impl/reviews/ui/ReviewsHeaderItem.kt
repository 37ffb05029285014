/*
 * Shows the reviews section header as a lazy-list item. Its how-reviews-work click is forwarded to
 * the stored callback.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ReviewsHeaderItem(
    private val onHowReviewsWorkClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The chained padding adds 16 dp on both sides and 16 dp below, with none above.
        ReviewsSectionHeader(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            onHowReviewsWorkClick = onHowReviewsWorkClick,
        )
    }
}
