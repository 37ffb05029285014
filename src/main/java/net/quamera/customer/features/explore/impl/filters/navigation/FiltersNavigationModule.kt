/*
 * Adds RealFiltersNavigationMapLoader to the Dagger multibound set of NavigationMapLoader, so its
 * mapping from filters entry data to FiltersActivity joins that set.
 */
package net.quamera.customer.features.explore.impl.filters.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Suppress("unused")
@Module
internal abstract class FiltersNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindFiltersNavigationMapLoader(real: RealFiltersNavigationMapLoader): Navigation.NavigationMapLoader
}
