/*
 * Turns each edit-review click into a navigation side effect that opens the review form in edit
 * mode. It finds the clicked review in the current state snapshot. A click emits nothing when its
 * key matches no submitted review or when that review has no business, so downstream sees only
 * edits it can open.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.reviews.api.analytics.CustomerReviewActionEventSource
import net.quamera.customer.features.reviews.api.navigation.ReviewFormEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/** [mapNotNull] inner [FlowCollector]. */
class EditReviewMapNotNullCollector(
    private val collector: FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>,
    private val state: StateFlow<UserReviewsState>,
) : FlowCollector<UserReviewsIntent.EditReviewClick> {
    override suspend fun emit(value: UserReviewsIntent.EditReviewClick) {
        // The lookup uses `state.value` as it is at the moment of the click. If two submitted
        // reviews share a key, `find` returns the first one.
        val review = state.value.submittedReviews.find { it.key == value.key }
            ?: return
        val business = review.review.business ?: return
        // The business, the event source and the full review go into the Edit mode together.
        collector.emit(
            sideEffect(
                UserReviewsSideEffect.NavigateToReviewForm(
                    ReviewFormEntryDataObject(
                        ReviewFormEntryDataObject.Mode.Edit(
                            business,
                            CustomerReviewActionEventSource.ProfileReviews,
                            review.review,
                        ),
                    ),
                ),
            ),
        )
    }
}
