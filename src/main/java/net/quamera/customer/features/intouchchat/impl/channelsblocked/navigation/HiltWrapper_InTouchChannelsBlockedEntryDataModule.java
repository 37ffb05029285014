/*
 * Brings InTouchChannelsBlockedEntryDataModule into the Hilt component graph by including it as a
 * Dagger module.
 */
package net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation;

import dagger.Module;

@Module(includes = {InTouchChannelsBlockedEntryDataModule.class})
public final class HiltWrapper_InTouchChannelsBlockedEntryDataModule {
}
