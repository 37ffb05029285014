/*
 * Wraps a downstream collector and forwards only ScreenOpen intents, silently dropping every other
 * intent; ScreenOpenFilterFlow routes a source through it.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterCollector(
    private val collector: FlowCollector<GiftCardsIntent.ScreenOpen>
) : FlowCollector<GiftCardsIntent> {

    override suspend fun emit(value: GiftCardsIntent) {
        if (value is GiftCardsIntent.ScreenOpen) {
            collector.emit(value)
        }
    }
}
