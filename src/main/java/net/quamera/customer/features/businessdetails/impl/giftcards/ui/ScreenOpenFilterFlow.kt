/*
 * Narrows an intent flow to ScreenOpen intents by collecting the source through
 * ScreenOpenFilterCollector; each collect call subscribes to the source again.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenOpenFilterFlow(
    private val flow: Flow<GiftCardsIntent>
) : Flow<GiftCardsIntent.ScreenOpen> {

    override suspend fun collect(collector: FlowCollector<GiftCardsIntent.ScreenOpen>) {
        flow.collect(ScreenOpenFilterCollector(collector))
    }
}
