/*
 * Narrows an intent flow to screen-open intents; the collector built with a downstream only
 * forwards them and marks no reviews as seen.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PendingReviewsSeenFlow(private val upstream: Flow<UserReviewsIntent>) :
    Flow<UserReviewsIntent.ScreenOpen> {
    override suspend fun collect(collector: FlowCollector<UserReviewsIntent.ScreenOpen>) {
        upstream.collect(PendingReviewsSeenCollector(collector))
    }
}
