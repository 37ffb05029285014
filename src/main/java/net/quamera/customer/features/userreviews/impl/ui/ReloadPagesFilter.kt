/*
 * Wraps an intent flow; on each collection, every upstream intent is routed through
 * ReloadPagesFilterCollector before it can reach the downstream collector.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadPagesFilter(
    private val flow: Flow<UserReviewsIntent>,
) : Flow<UserReviewsIntent> {
    override suspend fun collect(collector: FlowCollector<UserReviewsIntent>) {
        flow.collect(ReloadPagesFilterCollector(collector))
    }
}
