/*
 * Pulls in StandaloneTipNavigationModule's bindings through includes so that Hilt can install
 * them.
 */
package net.quamera.customer.features.standalonetip.impl.navigation;

@dagger.Module(
    includes = StandaloneTipNavigationModule.class
)
public final class HiltWrapper_StandaloneTipNavigationModule {
}
