/*
 * Binds RealSearchHubNavigator as the object injected wherever SearchHubNavigator is requested.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class SearchHubNavigationAppModule {
    @Binds
    abstract fun bindSearchHubNavigator(real: RealSearchHubNavigator): SearchHubNavigator
}
