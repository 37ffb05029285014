/*
 * Terminal collector for screen open intents: each value it receives triggers one view-opened
 * analytics report through the processor, and the downstream output collector is never written to.
 */
package net.quamera.customer.features.explore.impl.ui

import kotlinx.coroutines.flow.FlowCollector
import net.quamera.shared.lifecycle.redux.Output

class ScreenOpenAnalyticsCollector<T>(
    private val downstream: FlowCollector<Output<ExploreIntent, ExploreResult, ExploreSideEffect>>,
    private val processor: ExploreProcessor,
) : FlowCollector<T> {

    // Only reports the opened view; nothing is emitted downstream.
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        (value as ExploreIntent.ScreenOpen)
        // The cast above throws for any non-ScreenOpen value, so no report is sent for it.
        processor.exploreAnalytics.reportViewOpened()
    }
}
