/*
 * Wraps the choose-gift-card Firebase screen name as a FirebaseScreenNameContainer for building
 * gift card event properties.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.analytics

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

internal enum class GiftCardsScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    CHOOSE_GIFT_CARD(FirebaseScreenName.ChooseGiftCard),
}
