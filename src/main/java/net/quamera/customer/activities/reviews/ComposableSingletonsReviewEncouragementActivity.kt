/*
 * Holds the shared review-encouragement lambda, which starts the view model and opens feedback
 * sharing, and hands it out through an internal getter.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel

object ComposableSingletonsReviewEncouragementActivity {

    private val showShareFeedback: @Composable ReviewEncouragementViewModel.() -> Unit = ReviewEncouragementLambda

    internal fun getShowShareFeedback() = showShareFeedback
}
