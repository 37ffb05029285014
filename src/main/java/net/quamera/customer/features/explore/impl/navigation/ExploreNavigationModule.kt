/*
 * Adds ExploreNavigationMapLoader to the multibound set of navigation map loaders.
 */
package net.quamera.customer.features.explore.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
interface ExploreNavigationModule {

    /**
     * With IntoSet, each module can add its own loader to the set without a central list.
     */
    @IntoSet
    @Binds
    fun bindExploreNavigationMapLoader(real: ExploreNavigationMapLoader): Navigation.NavigationMapLoader
}
