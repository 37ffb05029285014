/*
 * Pulls in SortEntryDataModule's bindings through a module Hilt can install.
 */
package net.quamera.customer.features.explore.impl.sort.navigation;

@dagger.Module(includes= SortEntryDataModule.class)
public final class HiltWrapper_SortEntryDataModule{
}
