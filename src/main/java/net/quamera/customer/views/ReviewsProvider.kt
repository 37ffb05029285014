/*
 * Gives the Reviews previews three samples: a baseline, a score with a decimal comma, and a capped
 * "9999+" label.
 */
package net.quamera.customer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ReviewsProvider : PreviewParameterProvider<ReviewsParams> {
    val params = ReviewsParams("4.8", "99 reviews")
    override val values: Sequence<ReviewsParams> = sequenceOf(
        params,
        params.copy(score = "4,8"),
        params.copy(reviews = "9999+ reviews"),
    )
}
