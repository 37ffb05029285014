/*
 * Renders one review row of a lazy list from its index. It converts the item to review parameters,
 * using the shared service and staff labels and a divider flag, and draws it with the shared
 * review labels.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.reviews.Review
import net.quamera.common.ui.reviews.ReviewLabels

private class BusinessReviewsItemContent(
    private val items: List<BusinessReviewsItemParams>,
    private val serviceLabel: String,
    private val staffLabel: String,
    private val reviews: ImmutableList<BusinessReviewsItemParams>,
    private val labels: ReviewLabels,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val item = items[index]
        // The divider test uses the last index of reviews while the item comes from items. With
        // three reviews, rows 0 and 1 get a divider and row 2 does not. The chained padding adds
        // 16 dp on each side and 16 dp below.
        Review(
            params = item.toReviewParams(
                serviceLabel = serviceLabel,
                staffLabel = staffLabel,
                showDivider = index != reviews.lastIndex,
            ),
            labels = labels,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
        )
    }
}
