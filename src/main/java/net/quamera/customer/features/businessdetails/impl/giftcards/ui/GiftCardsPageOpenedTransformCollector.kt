/*
 * Turns each page event into one analytics view report tagged with the business id from the
 * gift-cards state.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.customer.features.businessdetails.api.model.BusinessDetailsPage
import net.quamera.shared.lifecycle.redux.Output

internal class GiftCardsPageOpenedTransformCollector(
    private val collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>,
    private val processor: GiftCardsProcessor,
    private val state: StateFlow<GiftCardsState>
) : FlowCollector<BusinessDetailsPage> {
    // Only reports the opened view; nothing is emitted downstream.
    override suspend fun emit(value: BusinessDetailsPage) {
        // The page value is not checked, and businessId is read from the state snapshot at emit
        // time, so any page reaching here is reported for whichever business the state holds then.
        this.processor.analytics.reportViewOpened(state.value.businessId)
    }
}
