/*
 * Module that adds no bindings of its own and only includes SearchHubEntryDataModule.
 */
package net.quamera.customer.features.searchhub.impl.hub.navigation;

import dagger.Module;

@Module(
    includes = SearchHubEntryDataModule.class
)
public final class HiltWrapper_SearchHubEntryDataModule {
}
