package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

/** Maps a report click intent to a side effect that opens the review report screen. */
class ReportClickSideEffectMapper {
    /**
     * The intent must be a ReportClick. Otherwise, including null, the cast throws when the
     * returned flow is collected, not when map is called.
     */
    suspend fun map(intent: Any?): Flow<Output> = flow {
        emit(
            sideEffect(
                BusinessReviewsSideEffect.NavigateToReviewReport(
                    reviewId = (intent as BusinessReviewsIntent.ReportClick).reviewId,
                ),
            )
        )
    }
}
