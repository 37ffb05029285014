/*
 * Adds the channels-blocked map loader to the multibound set of Navigation.NavigationMapLoader
 * bindings, next to any other loaders bound into that set.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
abstract class InTouchChannelsBlockedNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindInTouchChannelsBlockedNavigationMapLoader(
        real: RealInTouchChannelsBlockedNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
