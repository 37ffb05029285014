/*
 * Dagger module that only includes FiltersEntryDataModule, so installing it brings in that
 * module's bindings.
 */
package net.quamera.customer.features.explore.impl.filters.navigation;

import dagger.Module;

@Module(
    includes = FiltersEntryDataModule.class
)
public final class HiltWrapper_FiltersEntryDataModule {
}
