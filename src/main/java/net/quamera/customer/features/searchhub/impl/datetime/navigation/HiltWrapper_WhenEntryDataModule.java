/*
 * Empty Dagger module that only adds WhenEntryDataModule to the graph through its includes list.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation;

@dagger.Module(includes = {WhenEntryDataModule.class})
public final class HiltWrapper_WhenEntryDataModule {
}
