/*
 * Dagger module that only includes FiltersNavigationModule, so installing it brings in that
 * module's bindings.
 */
package net.quamera.customer.features.explore.impl.filters.navigation;

import dagger.Module;

@Module(
    includes = FiltersNavigationModule.class
)
public final class HiltWrapper_FiltersNavigationModule {
}
