/*
 * Dagger module that adds no bindings and only includes WhereNavigationModule.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation;

@dagger.Module(
    includes = WhereNavigationModule.class
)
public final class HiltWrapper_WhereNavigationModule {
}
