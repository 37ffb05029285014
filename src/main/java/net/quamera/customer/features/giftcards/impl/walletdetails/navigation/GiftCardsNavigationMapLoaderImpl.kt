/*
 * Maps GiftCardsWalletDetailsDataObject to a Navigation.NavigationItem that wraps
 * GiftCardsWalletDetailsActivity. A lookup by that data object's class then yields the activity
 * that opens the wallet details screen.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails.navigation

import javax.inject.Inject

import net.quamera.customer.features.giftcards.api.navigation.GiftCardsWalletDetailsDataObject
import net.quamera.customer.features.giftcards.impl.walletdetails.GiftCardsWalletDetailsActivity
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.Navigation

internal class GiftCardsNavigationMapLoaderImpl @Inject constructor() : Navigation.NavigationMapLoader() {

    /**
     * Builds a new single-entry map on every call. Adding a screen means adding one more pair
     * here, keyed by its data object class.
     */
    override fun load(): Map<Class<out CommonEntryDataObject>, Navigation.NavigationItem> = mapOf(
        GiftCardsWalletDetailsDataObject::class.java to
                Navigation.NavigationItem(GiftCardsWalletDetailsActivity::class.java),
    )
}
