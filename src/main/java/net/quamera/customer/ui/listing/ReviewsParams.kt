/*
 * Holds a rating and a review count and turns them into the strings the Reviews badge shows and
 * announces. scoreText stays an unresolved resource, while the count text and accessibility label
 * must be resolved during composition.
 */
package net.quamera.customer.ui.listing

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.pluralTextResource
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.utils.strings.formatValues

/**
 * Parameters holder for [Reviews].
 */
data class ReviewsParams(
    val rating: Double,
    val reviewsCount: Int,
) {
    val scoreText: TextResource
        get() = textResource(R.string.reviews_score_format, rating)

    /**
     * Pluralizes the count capped at ReviewsCountDisplayLimit. For example, 12345 is formatted as
     * 9999, and the 9999 in that string then becomes 9999+.
     */
    @Composable
    fun reviewsCountText() = pluralTextResource(
        R.plurals.review,
        reviewsCount.coerceAtMost(ReviewsCountDisplayLimit),
    ).asString().let {
        if (reviewsCount > ReviewsCountDisplayLimit)
            it.replace("$ReviewsCountDisplayLimit", "$ReviewsCountDisplayLimit+")
        else
            it
    }

    /**
     * Reuses the exact visible texts so the spoken label matches the badge.
     */
    @Composable
    fun accessibilityLabel(): String = formatValues(
        scoreText.asString(),
        reviewsCountText(),
    )

    companion object {
        /**
         * Returns Reviews params if there are reviews
         */
        fun create(
            rating: Double,
            reviewsCount: Int,
        ): ReviewsParams? =
            if (rating <= 0.0) {
                // A zero or negative rating means no badge is shown, and the review count is not
                // checked.
                null
            } else {
                ReviewsParams(
                    rating = rating,
                    reviewsCount = reviewsCount,
                )
            }
    }
}
