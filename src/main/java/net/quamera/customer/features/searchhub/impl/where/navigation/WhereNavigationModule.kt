/*
 * Adds RealWhereNavigationMapLoader to Dagger's multibound set of NavigationMapLoader, so any
 * consumer of that set sees the where screen's entry.
 */
package net.quamera.customer.features.searchhub.impl.where.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
abstract class WhereNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindWhereNavigationMapLoader(
        real: RealWhereNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
