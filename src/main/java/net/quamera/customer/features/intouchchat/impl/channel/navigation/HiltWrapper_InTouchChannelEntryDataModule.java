/*
 * Wraps InTouchChannelEntryDataModule in a module that only includes it and adds no bindings of
 * its own.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation;

@dagger.Module(
    includes = InTouchChannelEntryDataModule.class
)
public final class HiltWrapper_InTouchChannelEntryDataModule {
}
