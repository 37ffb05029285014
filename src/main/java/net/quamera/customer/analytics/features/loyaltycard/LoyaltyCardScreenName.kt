/*
 * Lists the two loyalty card screens reported to analytics, each constant exposing one
 * FirebaseScreenName through the screenName property of FirebaseScreenNameContainer.
 */
package net.quamera.customer.analytics.features.loyaltycard

import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenName
import net.quamera.customer.analytics.definitions.firebase.FirebaseScreenNameContainer

enum class LoyaltyCardScreenName(
    override val screenName: FirebaseScreenName,
) : FirebaseScreenNameContainer {
    MY_CARDS(
        screenName = FirebaseScreenName.MyCards,
    ),

    CARD_DETAILS(
        screenName = FirebaseScreenName.CardDetails,
    ),
}
