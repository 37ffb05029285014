/*
 * Turns a tap on a photo inside a review into an analytics report and a side effect that navigates
 * to the photo viewer. It reads one snapshot of the state to find the review and the photo, and
 * returns without reporting or emitting anything if either lookup fails.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class ReviewPhotoClickAction(
    private val state: StateFlow<BusinessReviewsState>,
    private val intent: BusinessReviewsIntent.ReviewPhotoClick,
    private val processor: BusinessReviewsProcessor,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
    ) {
        val currentState = state.value
        // Duplicate review ids resolve to the first match in the list.
        val review = currentState.reviews.firstOrNull { it.id == intent.reviewId } ?: return
        // getOrNull also covers an out-of-range index: index 3 on a review with 3 photos gives
        // null and ends the call.
        val photo = review.photos.getOrNull(intent.index) ?: return

        processor.analytics.reportReviewPhotoClicked(
            photo.id,
            processor.businessId,
            processor.bookingSource,
        )

        // The staffers come from the same snapshot as the review.
        val entryData = PhotoViewerEntryDataObject.create(
            review,
            processor.businessId,
            intent.index,
            processor.bookingSource,
            currentState.staffers,
        )
        collector.emit(sideEffect(BusinessReviewsSideEffect.NavigateToPhotoViewer(entryData)))
    }
}
