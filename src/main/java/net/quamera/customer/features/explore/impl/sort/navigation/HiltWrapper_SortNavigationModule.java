/*
 * Pulls in SortNavigationModule's bindings through a module Hilt can install.
 */
package net.quamera.customer.features.explore.impl.sort.navigation;

@dagger.Module(includes= SortNavigationModule.class)
public final class HiltWrapper_SortNavigationModule{
}
