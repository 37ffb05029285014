/*
 * Routes gift-cards page events to a collector that reports an analytics view for the business
 * held in the shared state, passing it the Output collector, processor and state.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.shared.lifecycle.redux.Output

internal class GiftCardsPageOpenedTransform(
    private val source: Flow<BusinessDetailsPage>,
    private val processor: GiftCardsProcessor,
    private val state: StateFlow<GiftCardsState>
) {
    /**
     * Suspends for as long as the source keeps emitting, and each page event leads to one
     * analytics report.
     */
    suspend operator fun invoke(collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>) {
        source.collect(
            GiftCardsPageOpenedTransformCollector(
                collector,
                processor,
                state
            )
        )
    }
}
