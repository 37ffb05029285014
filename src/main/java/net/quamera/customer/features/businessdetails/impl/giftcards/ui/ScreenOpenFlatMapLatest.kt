/*
 * Turns a ScreenOpen intent into one result stream built from the processor's business details,
 * first page load, page opened and page closed flows, the last three reading the shared state
 * flow.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge

internal class ScreenOpenFlatMapLatest(
    private val processor: GiftCardsProcessor,
    private val stateFlow: StateFlow<GiftCardsState>
) {

    suspend operator fun invoke(
        collector: FlowCollector<GiftCardsResult>,
        intent: GiftCardsIntent.ScreenOpen
    ) {
        // merge collects all four flows concurrently, so results interleave by arrival time, and
        // emitAll suspends until every one completes.
        collector.emitAll(
            flow = merge(
                processor.observeBusinessDetails(),
                processor.firstPageLoad(stateFlow),
                processor.pageOpened(stateFlow),
                processor.pageClosed(stateFlow)
            )
        )
    }
}
