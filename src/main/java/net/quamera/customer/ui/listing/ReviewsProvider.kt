/*
 * Supplies sample params for the Reviews preview: one count under the display limit and one above
 * it, so the plus suffix appears.
 */
package net.quamera.customer.ui.listing

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class ReviewsProvider :
    PreviewParameterProvider<ReviewsParams> {
    override val values: Sequence<ReviewsParams> = sequenceOf(
        ReviewsParams(
            rating = 4.8,
            reviewsCount = 99,
        ),
        ReviewsParams(
            rating = 4.8,
            reviewsCount = 12345,
        ),
    )
}
