/*
 * Dagger module binding RealGiftCardsNavigator as the GiftCardsNavigator implementation, so
 * injecting that interface yields the real class.
 */
package net.quamera.customer.features.giftcards.impl.navigation

import dagger.Binds
import dagger.Module

import net.quamera.customer.features.giftcards.impl.walletdetails.navigation.GiftCardsNavigator

@Module
internal abstract class GiftCardsNavigationAppModule {

    @Binds
    abstract fun bindRealGiftCardsNavigator(impl: RealGiftCardsNavigator): GiftCardsNavigator

}
