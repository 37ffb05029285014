/*
 * Module that adds no bindings of its own and only includes SearchHubNavigationModule.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation;

import dagger.Module;

@Module(
    includes = SearchHubNavigationModule.class
)
public final class HiltWrapper_SearchHubNavigationModule {
}
