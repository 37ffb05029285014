/*
 * Adds the channels map loader to Dagger's set of Navigation.NavigationMapLoader bindings,
 * alongside any other loaders contributed into that set.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
abstract class InTouchChannelsNavigationModule {
    @Binds
    @IntoSet
    abstract fun bindInTouchChannelsNavigationMapLoader(
        real: RealInTouchChannelsNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
