/*
 * Lays out a rounded, bordered summary card. A left column stacks the score text, small rating
 * stars and the review-count text, and ReviewBars fills the remaining width on the right. All
 * displayed values come from a single ReviewSummaryParams, and the private preview renders the
 * card with samples from ReviewSummaryPreviewProvider.
 */
package net.quamera.common.ui.reviews

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews

@Composable
fun ReviewSummary(
    params: ReviewSummaryParams,
    modifier: Modifier = Modifier,
) {
    // The border is applied before the padding, so the 12dp inset sits inside the rounded outline.
    // Centering vertically keeps the column and the bars aligned against each other.
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = RoundedCornerShape(size = 12.dp),
            )
            .padding(all = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column has fixed side padding and no weight, so it keeps its content width and
        // leaves the rest of the row to ReviewBars.
        Column(
            modifier = Modifier.padding(start = 20.dp, end = 32.dp),
            verticalArrangement = Arrangement.spacedBy(space = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Test tags are the handles UI tests use to find these texts, so renaming them breaks
            // those lookups.
            Text(
                text = params.rank,
                modifier = Modifier.testTag("review_summary_review_score"),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingXL,
            )
            // The stars are built positionally from the star count, the SMALL size and a null
            // third argument.
            RatingStars(
                params = RatingStarsParams(
                    params.starsCount,
                    RatingStarsParams.Size.SMALL,
                    null,
                )
            )
            Text(
                text = params.allReviewsText,
                modifier = Modifier.testTag("review_summary_reviews_number"),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphL,
            )
        }
        // weight(1f) gives the bars all width left after the column. The padding that follows
        // trims 4dp from the end of that share.
        ReviewBars(
            params = params.reviewBarsParams,
            modifier = Modifier
                .weight(1f)
                .padding(end = 4.dp),
        )
    }
}

@CustomFontScalePreviews
@Composable
private fun ReviewSummaryPreview(
    @PreviewParameter(ReviewSummaryPreviewProvider::class) params: ReviewSummaryParams,
) {
    // The 16dp padding keeps the border away from the preview edges.
    ReviewSummary(
        params = params,
        modifier = Modifier.padding(all = 16.dp),
    )
}
