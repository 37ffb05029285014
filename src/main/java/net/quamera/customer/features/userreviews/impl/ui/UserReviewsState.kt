/*
 * Screen state for the user's reviews, holding the awaiting and submitted lists together with
 * paging progress and the total count.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

import net.quamera.customer.features.userreviews.impl.domain.model.UserReview

/**
 * The defaults describe a screen before any load: initial loading is on, no page has been loaded,
 * and there is nothing more to fetch.
 */
internal data class UserReviewsState(
    val awaitingReviews: PersistentList<UserReview.Awaiting> = persistentListOf(),
    val submittedReviews: PersistentList<UserReview.Submitted> = persistentListOf(),
    val isInitialLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    // -1 means no page has been loaded yet
    val currentPage: Int = -1,
    val hasMore: Boolean = false,
    val totalCount: Int = 0
) {
    /**
     * Only true once initial loading has ended and both lists are empty, so a screen that is still
     * loading on first open never counts as empty.
     */
    fun isEmpty(): Boolean = !isInitialLoading && awaitingReviews.isEmpty() && submittedReviews.isEmpty()
}
