/*
 * Wraps a scroll-end intent flow so that collecting it routes each intent through
 * `NextPagesFilterCollector`, which lets through only the intents the current state allows.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NextPagesFilterFlow(
    private val upstream: Flow<UserReviewsIntent.ScrollEndReached>,
    private val state: StateFlow<UserReviewsState>,
) : Flow<UserReviewsIntent.ScrollEndReached> {

    override suspend fun collect(collector: FlowCollector<UserReviewsIntent.ScrollEndReached>) {
        upstream.collect(NextPagesFilterCollector(collector, state))
    }
}
