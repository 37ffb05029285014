/*
 * Adds RealSortNavigationMapLoader to the Dagger multibound set of NavigationMapLoader, so its
 * entry-data-to-activity mapping joins the others.
 */
package net.quamera.customer.features.explore.impl.sort.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
internal abstract class SortNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindSortNavigationMapLoader(real: RealSortNavigationMapLoader): Navigation.NavigationMapLoader

}
