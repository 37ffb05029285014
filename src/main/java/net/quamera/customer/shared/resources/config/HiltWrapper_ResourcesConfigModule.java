package net.quamera.customer.shared.resources.config;

import dagger.Module;

/**
 * Wrapper module that includes ResourcesConfigModule.
 */
@Module(
        includes = ResourcesConfigModule.class
)
public final class HiltWrapper_ResourcesConfigModule {
}
