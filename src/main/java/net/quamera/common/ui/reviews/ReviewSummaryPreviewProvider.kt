/*
 * Supplies one sample review summary for Compose previews, built through
 * ReviewSummaryParams.create so bar progress is derived as in real use.
 */
package net.quamera.common.ui.reviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class ReviewSummaryPreviewProvider : PreviewParameterProvider<ReviewSummaryParams> {
    /**
     * The star counts 29, 12, 7, 1 and 0 sum to 49, matching allReviewsCount.
     */
    override val values: Sequence<ReviewSummaryParams> = sequenceOf(
        ReviewSummaryParams.create(
            rank = "4,3",
            starsCount = 4,
            allReviewsText = "49 reviews",
            allReviewsCount = 49,
            fiveStarsReviewsCount = 29,
            fourStarsReviewsCount = 12,
            threeStarsReviewsCount = 7,
            twoStarsReviewsCount = 1,
            oneStarReviewsCount = 0,
        )
    )
}
