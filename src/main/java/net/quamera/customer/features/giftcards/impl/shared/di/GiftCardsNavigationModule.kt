/*
 * Contributes GiftCardsNavigationMapLoaderImpl to the Dagger multibound set of
 * Navigation.NavigationMapLoader. With IntoSet it joins the other loaders in that set instead of
 * replacing them.
 */
package net.quamera.customer.features.giftcards.impl.shared.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.customer.features.giftcards.impl.walletdetails.navigation.GiftCardsNavigationMapLoaderImpl
import net.quamera.kmp.common.logic.navigation.Navigation

@Module
internal abstract class GiftCardsNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindGiftCardsNavigationMapLoader(impl: GiftCardsNavigationMapLoaderImpl): Navigation.NavigationMapLoader

}
