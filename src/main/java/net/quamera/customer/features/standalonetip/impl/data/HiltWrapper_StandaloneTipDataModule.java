/*
 * Pulls in StandaloneTipDataModule's bindings through includes so that Hilt can install them.
 */
package net.quamera.customer.features.standalonetip.impl.data;

@dagger.Module(
    includes = StandaloneTipDataModule.class
)
public final class HiltWrapper_StandaloneTipDataModule {
}
