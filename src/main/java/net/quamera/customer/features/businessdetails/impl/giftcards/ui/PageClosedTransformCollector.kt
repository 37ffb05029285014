/*
 * Reports a cancel click to the processor's analytics for each Boolean item, using the business id
 * from the current state; it ignores the value itself and emits nothing downstream.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output

internal class PageClosedTransformCollector(
    private val collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>,
    private val processor: GiftCardsProcessor,
    private val state: StateFlow<GiftCardsState>,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        processor.analytics.reportCancelClicked(state.value.businessId)
    }

}
