/*
 * Pulls in StandaloneTipEntryDataModule's bindings through includes so that Hilt can install them.
 */
package net.quamera.customer.features.standalonetip.impl.navigation;

@dagger.Module(
    includes = StandaloneTipEntryDataModule.class
)
public final class HiltWrapper_StandaloneTipEntryDataModule {
}
