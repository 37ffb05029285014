/*
 * Wraps an intent flow so that collecting it yields only scroll-end intents, and each collection
 * collects the upstream flow anew.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NextPagesScrollEndFlow(private val upstream: Flow<UserReviewsIntent>) :
    Flow<UserReviewsIntent.ScrollEndReached> {
    override suspend fun collect(collector: FlowCollector<UserReviewsIntent.ScrollEndReached>) {
        upstream.collect(NextPagesScrollEndCollector(collector))
    }
}
