package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

/**
 * Loads the next photos page.
 *
 * @param state state at the time of [BusinessReviewsIntent.ClientPhotosEndScrollReached].
 * @param reached the intent that triggered loading; not read.
 */
internal suspend fun BusinessReviewsProcessor.photosPaginationPage(
    state: StateFlow<BusinessReviewsState>,
    reached: BusinessReviewsIntent.ClientPhotosEndScrollReached,
): Flow<Output<out BusinessReviewsIntent, out BusinessReviewsResult, out BusinessReviewsSideEffect>> {
    // Read once, so the page number and the state handed to loadPhotosPage come from one snapshot.
    val value = state.value
    // Requests the page after the last loaded one: photosPage 2 loads page 3.
    return loadPhotosPage(
        value.photosPage + 1,
        value,
    )
}
