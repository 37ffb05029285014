/*
 * Empty Dagger module that only adds WhenNavigationModule to the graph through its includes list.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation;

@dagger.Module(includes = {WhenNavigationModule.class})
public final class HiltWrapper_WhenNavigationModule {
}
