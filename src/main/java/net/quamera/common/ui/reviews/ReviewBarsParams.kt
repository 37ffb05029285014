/*
 * Groups rating bars and computes each bar's fill fraction, raised to a small visible minimum.
 */
package net.quamera.common.ui.reviews

data class ReviewBarsParams(
    val reviewBars: List<ReviewBarParams>,
) {
    companion object {
        const val MIN_PROGRESS: Float = 0.04f // 4%

        /**
         * For example, 1 of 50 reviews gives 0.02, which is raised to 0.04; a zero count on either
         * side gives 0.
         */
        fun calculateProgress(reviewsCount: Int, allReviewsCount: Int): Float {
            return if (allReviewsCount == 0 || reviewsCount == 0) {
                0f
            } else {
                (reviewsCount / allReviewsCount.toFloat()).coerceAtLeast(MIN_PROGRESS)
            }
        }
    }
}
