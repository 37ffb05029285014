/*
 * Dagger module whose only effect is to include AboutNavigationModule's bindings.
 */
package net.quamera.customer.features.about.impl.navigation;

@dagger.Module(
    includes = AboutNavigationModule.class
)
public final class HiltWrapper_AboutNavigationModule {
}
