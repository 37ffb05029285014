/*
 * Dagger module that only includes ExploreModule, so installing it brings in ExploreModule's
 * bindings.
 */
package net.quamera.customer.features.explore.impl.di;

import dagger.Module;

@Module(
    includes = ExploreModule.class
)
public final class HiltWrapper_ExploreModule {
}
