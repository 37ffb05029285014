/*
 * Adapts a stream of BusinessDetails into the gift-cards Output stream. Each emitted value is
 * wrapped as a BusinessDetailsUpdated result and passed straight to the wrapped collector, with no
 * filtering and no reads of state.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

import net.quamera.customer.features.businessdetails.api.model.BusinessDetails
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.result

internal class BusinessDetailsMapCollector(
    private val collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>
) : FlowCollector<BusinessDetails> {

    override suspend fun emit(details: BusinessDetails) {
        collector.emit(
            result(
                GiftCardsResult.BusinessDetailsUpdated(
                    businessName = details.name,
                    businessLogoUrl = details.logo,
                    businessAddress = details.location?.address,
                    forceOldGiftCardFlow = details.forceOldGiftCardFlow
                )
            )
        )
    }
}
