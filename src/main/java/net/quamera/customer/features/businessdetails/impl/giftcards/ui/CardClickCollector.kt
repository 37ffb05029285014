/*
 * Turns a gift-card click intent into a navigation side effect, using the latest GiftCardsState at
 * the moment of the click. CardClickMapNotNullFlow uses it as its collector, so the upstream must
 * deliver only CardClick intents.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.sideEffect

internal class CardClickCollector(
    private val collector: FlowCollector<Output<GiftCardsIntent, GiftCardsResult, GiftCardsSideEffect>>,
    private val stateFlow: StateFlow<GiftCardsState>,
    private val processor: GiftCardsProcessor
) : FlowCollector<GiftCardsIntent> {

    override suspend fun emit(intent: GiftCardsIntent) {
        // Any other intent type makes this cast throw ClassCastException.
        val cardClick = intent as GiftCardsIntent.CardClick
        val state = stateFlow.value
        // If no item has the clicked id, nothing is reported or emitted, and the click is dropped.
        val template = state.items.find { it.id == cardClick.templateId }
        if (template != null) {
            // Analytics fire only for a resolved template, and before the navigation effect.
            processor.analytics.reportProceedClicked(state.businessId)
            collector.emit(
                sideEffect(
                    GiftCardsSideEffect.NavigateToGiftCardDetails(
                        template = template,
                        businessId = state.businessId,
                        businessName = state.businessName,
                        businessAddress = state.businessAddress.orEmpty(),
                        businessLogo = state.businessLogoUrl,
                        forceOldGiftCardFlow = state.forceOldGiftCardFlow
                    )
                )
            )
        }
    }
}
