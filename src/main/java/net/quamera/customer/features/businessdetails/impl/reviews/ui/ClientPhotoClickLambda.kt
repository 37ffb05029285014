/*
 * Handles a client photo tap by reading the current reviews state, reporting the click to
 * analytics and emitting one side effect that navigates to the photo viewer. Nothing runs until
 * the returned flow is collected, and an index with no photo ends the flow without output.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

import net.quamera.customer.features.photoviewer.api.navigation.PhotoViewerEntryDataObject
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class ClientPhotoClickLambda(
    val state: StateFlow<BusinessReviewsState>,
    val processor: BusinessReviewsProcessor,
) {
    suspend operator fun invoke(
        it: BusinessReviewsIntent.ClientPhotoClick,
    ): Flow<
        Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>,
        > = flow { clientPhotoClickBlock(it, this) }

    private suspend fun clientPhotoClickBlock(
        intent: BusinessReviewsIntent.ClientPhotoClick,
        collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
    ) {
        // State is read once through value, so every field below comes from the same snapshot.
        state.value.run {
            // An out-of-range index, such as 5 with three photos loaded, returns without analytics
            // or navigation.
            val photo = clientPhotos.getOrNull(intent.index) ?: return
            // The click is reported before emitting, so it is logged even if downstream emission
            // fails.
            processor.analytics.reportClientPhotoClicked(photo.id, processor.businessId, processor.bookingSource)
            collector.emit(
                sideEffect(
                    BusinessReviewsSideEffect.NavigateToPhotoViewer(
                        PhotoViewerEntryDataObject.create(
                            processor.businessId,
                            clientPhotos,
                            photosCount,
                            intent.index,
                            processor.bookingSource,
                            staffers,
                        )
                    )
                )
            )
        }
    }
}
