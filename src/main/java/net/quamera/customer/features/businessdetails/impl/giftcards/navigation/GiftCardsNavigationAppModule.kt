/*
 * Binds RealGiftCardsNavigator as the GiftCardsNavigator implementation, so injections of the
 * interface receive it.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class GiftCardsNavigationAppModule {

    @Binds
    abstract fun bindGiftCardsNavigator(
        real: RealGiftCardsNavigator,
    ): GiftCardsNavigator
}
