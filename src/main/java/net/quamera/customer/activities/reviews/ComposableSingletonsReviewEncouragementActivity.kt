package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel

/**
 * Getter returns the same stored lambda every call, never a new one.
 */
object ComposableSingletonsReviewEncouragementActivity {

    private val lambda1948036027: @Composable ReviewEncouragementViewModel.() -> Unit = ReviewEncouragementLambda

    internal fun getLambda1948036027() = lambda1948036027
}
