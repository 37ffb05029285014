/*
 * Wraps an upstream flow so that each collection sends its values through a
 * FiltersClickMapNotNullCollector with this flow's state and processor. The result is at most one
 * navigation output per click.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import net.quamera.shared.lifecycle.redux.Output

internal class FiltersClickMapNotNullFlow(
    private val upstream: Flow<Any>,
    private val stateFlow: StateFlow<BusinessReviewsState>,
    private val processor: BusinessReviewsProcessor,
) : Flow<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>> {
    override suspend fun collect(collector: FlowCollector<Output<BusinessReviewsIntent, BusinessReviewsResult, BusinessReviewsSideEffect>>) {
        // Each collect call builds its own collector and collects the upstream again.
        upstream.collect(FiltersClickMapNotNullCollector(collector, stateFlow, processor))
    }
}
