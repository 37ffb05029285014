/*
 * Builds the display parameters for a review summary from raw per-star counts. The create factory
 * turns five separate counts into a fixed list of five bars, ordered from five stars down to one.
 * Each bar's progress comes from ReviewBarsParams.calculateProgress, using that bar's count and
 * the overall total. The total is used only there and is not stored on the result, and
 * allReviewsText is passed through unchanged.
 */
package net.quamera.common.ui.reviews

data class ReviewSummaryParams(
    val rank: String,
    val starsCount: Int,
    val allReviewsText: String,
    val reviewBarsParams: ReviewBarsParams,
) {
    companion object {
        /**
         * Callers supply allReviewsText and allReviewsCount separately, so nothing here keeps the
         * label consistent with the number.
         */
        fun create(
            rank: String,
            starsCount: Int,
            allReviewsText: String,
            allReviewsCount: Int,
            fiveStarsReviewsCount: Int,
            fourStarsReviewsCount: Int,
            threeStarsReviewsCount: Int,
            twoStarsReviewsCount: Int,
            oneStarReviewsCount: Int,
        ) = ReviewSummaryParams(
            rank = rank,
            starsCount = starsCount,
            allReviewsText = allReviewsText,
            reviewBarsParams = ReviewBarsParams(
                reviewBars = listOf(
                    ReviewBarParams(
                        stars = 5,
                        count = fiveStarsReviewsCount,
                        progress = calculateProgress(allReviewsCount, fiveStarsReviewsCount),
                    ),
                    ReviewBarParams(
                        stars = 4,
                        count = fourStarsReviewsCount,
                        progress = calculateProgress(allReviewsCount, fourStarsReviewsCount),
                    ),
                    ReviewBarParams(
                        stars = 3,
                        count = threeStarsReviewsCount,
                        progress = calculateProgress(allReviewsCount, threeStarsReviewsCount),
                    ),
                    ReviewBarParams(
                        stars = 2,
                        count = twoStarsReviewsCount,
                        progress = calculateProgress(allReviewsCount, twoStarsReviewsCount),
                    ),
                    ReviewBarParams(
                        stars = 1,
                        count = oneStarReviewsCount,
                        progress = calculateProgress(allReviewsCount, oneStarReviewsCount),
                    ),
                )
            )
        )

        /**
         * Arguments are forwarded by name, so this wrapper's reversed parameter order cannot swap
         * the two counts.
         */
        private fun calculateProgress(allReviewsCount: Int, reviewsCount: Int): Float {
            return ReviewBarsParams.calculateProgress(
                reviewsCount = reviewsCount,
                allReviewsCount = allReviewsCount,
            )
        }
    }
}
