/*
 * Supplies three preview samples for Reviews: a base score and count, one with a comma decimal
 * separator, and one with the capped "9999+" count.
 */
package net.quamera.customer.views.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ReviewsProvider : PreviewParameterProvider<ReviewsParams> {

    val params = ReviewsParams(
        score = "4.8",
        reviews = "99 reviews",
    )

    override val values: Sequence<ReviewsParams> = sequenceOf(
        params,
        params.copy(score = "4,8"),
        params.copy(reviews = "9999+ reviews"),
    )
}
