/*
 * Binds RealExploreNavigator as the injected implementation of ExploreNavigator.
 */
package net.quamera.customer.features.explore.impl.navigation

import dagger.Binds
import dagger.Module

@Module
internal interface ExploreNavigationAppModule {

    @Binds
    fun bindExploreNavigator(real: RealExploreNavigator): ExploreNavigator
}
