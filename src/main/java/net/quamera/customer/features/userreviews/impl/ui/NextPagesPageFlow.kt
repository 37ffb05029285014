/*
 * Turns scroll-end intents into requested page numbers, one page number for each intent.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class NextPagesPageFlow(
    private val upstream: Flow<UserReviewsIntent.ScrollEndReached>,
    private val state: StateFlow<UserReviewsState>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The state is read for each intent, so currentPage 2 yields 3, and repeats before the
        // state changes yield 3 again.
        upstream.collect(NextPagesPageCollector(collector, state))
    }
}
