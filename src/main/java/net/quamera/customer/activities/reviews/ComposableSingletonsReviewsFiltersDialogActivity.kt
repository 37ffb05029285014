/*
 * Holds three shared composables for the reviews filters dialog (two section labels and a
 * users-group icon) and hands each out through an internal getter so callers reuse one instance.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsReviewsFiltersDialogActivity {

    private val ratingLabel: @Composable LazyItemScope.() -> Unit = ReviewsFiltersRatingLabelItem
    private val staffLabel: @Composable LazyItemScope.() -> Unit = ReviewsFiltersStaffLabelItem
    /**
     * Unlike the labels this has no LazyItemScope receiver, so it can be used outside a lazy list
     * item.
     */
    private val usersGroupIcon: @Composable () -> Unit = ReviewsFiltersUsersGroupIcon

    internal fun getRatingLabel(): @Composable LazyItemScope.() -> Unit = ratingLabel

    internal fun getStaffLabel(): @Composable LazyItemScope.() -> Unit = staffLabel

    internal fun getUsersGroupIcon(): @Composable () -> Unit = usersGroupIcon
}
