/*
 * Dagger module that declares no bindings and includes SharedResourcesConfigModule.
 */
package net.quamera.customer.shared.resources.config;

@dagger.Module(includes = SharedResourcesConfigModule.class)
public final class HiltWrapper_SharedResourcesConfigModule {
}
