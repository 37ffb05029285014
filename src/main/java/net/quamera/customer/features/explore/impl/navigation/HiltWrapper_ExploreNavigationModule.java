/*
 * Pulls in ExploreNavigationModule's bindings through a module Hilt can install.
 */
package net.quamera.customer.features.explore.impl.navigation;

@dagger.Module(includes= ExploreNavigationModule.class)
public final class HiltWrapper_ExploreNavigationModule{
}
