/*
 * Adds RealWhenNavigationMapLoader to Dagger's multibound set of Navigation.NavigationMapLoader,
 * so its route is loaded along with the others in that set.
 */
package net.quamera.customer.features.searchhub.impl.datetime.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
abstract class WhenNavigationModule {
    @IntoSet
    @Binds
    abstract fun bindWhenNavigationMapLoader(real: RealWhenNavigationMapLoader): Navigation.NavigationMapLoader
}
