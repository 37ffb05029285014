/*
 * Implements GiftCardsNavigator by delegating every Navigator member to the injected Navigator,
 * adding no behavior of its own.
 */
package net.quamera.customer.features.giftcards.impl.navigation

import javax.inject.Inject

import net.quamera.customer.features.giftcards.impl.walletdetails.navigation.GiftCardsNavigator
import net.quamera.shared.navigation.Navigator

internal class RealGiftCardsNavigator @Inject constructor(
    private val navigator: Navigator,
) : GiftCardsNavigator, Navigator by navigator
