/*
 * Adds RealSearchHubNavigationMapLoader to the multibound set of NavigationMapLoader, so its
 * search hub mapping sits in that set alongside any other bound loaders.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
abstract class SearchHubNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindSearchHubNavigationMapLoader(
        real: RealSearchHubNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
