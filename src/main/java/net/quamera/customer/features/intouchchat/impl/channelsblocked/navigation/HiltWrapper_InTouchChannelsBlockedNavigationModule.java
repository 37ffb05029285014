/*
 * Brings InTouchChannelsBlockedNavigationModule into the Hilt component graph by including it as a
 * Dagger module.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation;

import dagger.Module;

@Module(includes = {InTouchChannelsBlockedNavigationModule.class})
public final class HiltWrapper_InTouchChannelsBlockedNavigationModule {
}
