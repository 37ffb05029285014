/*
 * Loads one page of client photos for the processor's business, emitting a start result first and
 * then a loaded result built from the current state and fetched data.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal suspend fun BusinessReviewsProcessor.emitPhotosPage(
        collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>,
        page: Int,
        currentState: BusinessReviewsState
) {
    collector.emit(result(BusinessReviewsResult.PhotosLoadStarted(page)))
    // Page size is fixed at 20. If this call throws, only the start result has been emitted.
    val data = businessReviewsRepository.getClientPhotos(businessId, page, 20)
    collector.emit(result(preparePhotosPageLoaded(currentState, page, data)))
}
