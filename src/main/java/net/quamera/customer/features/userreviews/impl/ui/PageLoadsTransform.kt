/*
 * Forwards every value of the processor's page-load flow for the given page, suspending until that
 * flow completes.
 */
package net.quamera.customer.features.userreviews.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PageLoadsTransform(
    private val processor: UserReviewsProcessor,
) {
    suspend fun invoke(
        collector: FlowCollector<Any?>,
        page: Int,
    ) {
        collector.emitAll(processor.loadPage(page))
    }
}
