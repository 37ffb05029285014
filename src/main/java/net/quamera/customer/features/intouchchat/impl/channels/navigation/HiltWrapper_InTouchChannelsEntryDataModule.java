/*
 * Empty Dagger module that only includes InTouchChannelsEntryDataModule, bringing in its bindings.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation;

@dagger.Module(
    includes = InTouchChannelsEntryDataModule.class
)
public final class HiltWrapper_InTouchChannelsEntryDataModule {
}
