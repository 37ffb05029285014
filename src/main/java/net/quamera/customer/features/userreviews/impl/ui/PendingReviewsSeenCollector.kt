package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

/**
 * Built with a downstream, it passes ScreenOpen intents on; built with a processor, each screen
 * open marks all pending reviews as seen instead.
 */
internal class PendingReviewsSeenCollector<T>(
    private val downstream: FlowCollector<UserReviewsIntent.ScreenOpen>?,
    private val processor: UserReviewsProcessor? = null,
) : FlowCollector<T> {

    constructor(
        collector: FlowCollector<Output<UserReviewsIntent, UserReviewsResult, UserReviewsSideEffect>>,
        processor: UserReviewsProcessor,
        @Suppress("UNUSED_PARAMETER") signatureTag: Unit = Unit,
    ) : this(downstream = null, processor = processor)

    override suspend fun emit(value: T) {
        if (processor == null) {
            // Intents other than ScreenOpen are dropped without error; matches are forwarded
            // unchanged.
            (value as? UserReviewsIntent.ScreenOpen)?.let { downstream?.emit(it) }
            return
        }
        // The cast throws for any value other than ScreenOpen. Nothing is emitted downstream; each
        // screen open marks all pending reviews as seen.
        value as UserReviewsIntent.ScreenOpen

        processor.pendingReviewsRepository.markAllAsSeen()
    }
}
