/*
 * Wraps InTouchChannelNavigationModule in a module that only includes it and adds no bindings of
 * its own.
 */
package net.quamera.customer.features.intouchchat.impl.channel.navigation;

@dagger.Module(
    includes = InTouchChannelNavigationModule.class
)
public final class HiltWrapper_InTouchChannelNavigationModule {
}
