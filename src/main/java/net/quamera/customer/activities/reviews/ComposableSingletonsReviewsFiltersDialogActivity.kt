package net.quamera.customer.activities.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Each label and icon lambda is kept in one stored field, so every getter call returns the same
 * instance rather than a new one.
 */
object ComposableSingletonsReviewsFiltersDialogActivity {

    private val lambda1051889458: @Composable LazyItemScope.() -> Unit = ReviewsFiltersItemLambda1051889458
    private val lambda1802583290: @Composable LazyItemScope.() -> Unit = ReviewsFiltersItemLambda1802583290
    private val lambda747175903: @Composable () -> Unit = ReviewsFiltersIconLambda747175903

    internal fun getLambda1051889458(): @Composable LazyItemScope.() -> Unit = lambda1051889458

    internal fun getLambda1802583290(): @Composable LazyItemScope.() -> Unit = lambda1802583290

    internal fun getLambda747175903(): @Composable () -> Unit = lambda747175903
}
