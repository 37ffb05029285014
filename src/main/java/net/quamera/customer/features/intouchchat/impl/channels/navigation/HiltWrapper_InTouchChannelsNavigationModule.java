/*
 * Empty Dagger module that only includes InTouchChannelsNavigationModule, bringing in its
 * bindings.
 */
package net.quamera.customer.features.intouchchat.impl.channels.navigation;

@dagger.Module(
    includes = InTouchChannelsNavigationModule.class
)
public final class HiltWrapper_InTouchChannelsNavigationModule {
}
