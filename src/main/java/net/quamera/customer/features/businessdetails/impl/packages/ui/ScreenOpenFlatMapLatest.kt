package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

/** flatMapLatest body run on each ScreenOpen: emits the merged business-details,
 *  page-opened and page-closed flows. The previous sub-flow is cancelled whenever a
 *  new ScreenOpen arrives. */
internal class ScreenOpenFlatMapLatest(
    private val processor: PackagesProcessor,
    private val state: StateFlow<PackagesState>,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, value: Any) {
        // Throws ClassCastException for anything but ScreenOpen, so input must come already
        // filtered.
        val open = value as PackagesIntent.ScreenOpen
        val flow = merge(
            processor.observeBusinessDetails(),
            processor.pageOpened(state),
            processor.pageClosed(state),
        )
        // Suspends until all three merged flows complete. Their emissions interleave in no fixed
        // order.
        collector.emitAll(flow)
    }
}
