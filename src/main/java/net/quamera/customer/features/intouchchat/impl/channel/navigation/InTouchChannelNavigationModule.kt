/*
 * Contributes the channel's map loader to the Dagger set of Navigation.NavigationMapLoader,
 * alongside any other loaders in that set.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
internal abstract class InTouchChannelNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindInTouchChannelNavigationMapLoader(real: RealInTouchChannelNavigationMapLoader): Navigation.NavigationMapLoader
}
