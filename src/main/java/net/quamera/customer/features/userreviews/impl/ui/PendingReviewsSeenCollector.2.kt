package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

internal class PendingReviewsSeenCollector<T>(
    private val collector: FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>,
    private val processor: UserReviewsProcessor,
) : FlowCollector<T> {

    /**
     * The cast throws for any value other than ScreenOpen. Nothing is emitted downstream; each
     * screen open marks all pending reviews as seen.
     */
    override suspend fun emit(value: T) {
        value as UserReviewsIntent.ScreenOpen
        
        processor.pendingReviewsRepository.markAllAsSeen()
    }
}
