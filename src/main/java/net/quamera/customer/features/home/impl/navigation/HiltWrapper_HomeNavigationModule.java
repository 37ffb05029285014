/*
 * Empty Dagger module whose sole effect is including HomeNavigationModule's bindings.
 */
package net.quamera.customer.features.home.impl.navigation;

@dagger.Module(includes = HomeNavigationModule.class)
public final class HiltWrapper_HomeNavigationModule {
}
