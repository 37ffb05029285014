package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PendingReviewsSeenCollector(
    private val downstream: FlowCollector<UserReviewsIntent.ScreenOpen>,
) : FlowCollector<UserReviewsIntent> {
    /**
     * Intents other than ScreenOpen are dropped without error; matches are forwarded unchanged.
     */
    override suspend fun emit(value: UserReviewsIntent) {
        (value as? UserReviewsIntent.ScreenOpen)?.let { downstream.emit(it) }
    }
}
