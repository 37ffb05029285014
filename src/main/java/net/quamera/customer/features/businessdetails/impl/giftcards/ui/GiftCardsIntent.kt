/*
 * User events for the gift cards screen; a card click carries the template id.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

internal sealed interface GiftCardsIntent {
    data object ListEndScrollReached : GiftCardsIntent
    data object ScreenOpen : GiftCardsIntent
    data class CardClick(val templateId: Int) : GiftCardsIntent
}
