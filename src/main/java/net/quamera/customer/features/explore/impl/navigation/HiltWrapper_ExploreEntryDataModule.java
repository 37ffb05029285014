/*
 * Pulls in ExploreEntryDataModule's bindings through a module Hilt can install.
 */
package net.quamera.customer.features.explore.impl.navigation;

@dagger.Module(includes= ExploreEntryDataModule.class)
public final class HiltWrapper_ExploreEntryDataModule{
}
