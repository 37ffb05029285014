/*
 * Draws one lazy list for the reviews tab and picks its body by the subtype of
 * BusinessReviewsParams: an empty state that fills the list height, or a summary followed by one
 * row per review. An optional last-visit item sits on top in either case. insetBottom arrives in
 * pixels and is converted to dp with the current density before it becomes bottom content padding.
 */
package net.quamera.customer.views.compose.businessdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.reviews.Review
import net.quamera.common.ui.reviews.ReviewSummary
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.features.businessdetails.impl.reviews.ui.BusinessReviewsLastVisit
import net.quamera.customer.features.businessdetails.impl.reviews.ui.EmptyBusinessReviews

/**
 * The reviews tab; insetBottom (px) keeps the last item clear of the bottom inset.
 */
@Composable
fun BusinessReviews(
    params: BusinessReviewsParams,
    insetBottom: Int,
    modifier: Modifier = Modifier,
) {
    // Example: insetBottom 63 at density 2.625 gives 24 dp, so the list pads 40 dp at its bottom.
    val bottomPadding = with(LocalDensity.current) { insetBottom.toDp() }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = bottomPadding + 16.dp),
    ) {
        // A null lastVisit adds no item. A null onClick makes the add-review tap do nothing.
        params.lastVisit?.let { lastVisit ->
            item {
                BusinessReviewsLastVisit(
                    lastVisitDateText = lastVisit.content,
                    modifier = Modifier.padding(16.dp),
                    onAddReviewClick = { lastVisit.onClick?.invoke() },
                )
            }
        }
        // Because BusinessReviewsParams is sealed, a new subtype fails compilation until this when
        // gets a branch for it.
        when (params) {
            is BusinessReviewsParams.Empty -> item {
                // fillParentMaxHeight makes the empty state as tall as the list's viewport. The
                // book-now handler is passed only when onBookNowClicked is ClickableItem.Show;
                // otherwise it is null.
                EmptyBusinessReviews(
                    modifier = Modifier.fillParentMaxHeight(),
                    onBookNowClick = (params.onBookNowClicked as? ClickableItem.Show)?.onClick,
                )
            }
            is BusinessReviewsParams.ReviewsList -> {
                item {
                    ReviewSummary(
                        params = params.summary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    )
                }
                // Each review gets only horizontal padding, so consecutive rows add no gap of
                // their own between them.
                items(params.reviews) { review ->
                    Review(
                        params = review,
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }
        }
    }
}
