/*
 * Adds HomeNavigationMapLoader to Dagger's multibound set of NavigationMapLoader, alongside any
 * other loaders contributed the same way.
 */
package net.quamera.customer.features.home.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
internal abstract class HomeNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindHomeNavigationMapLoader(real: HomeNavigationMapLoader): Navigation.NavigationMapLoader
}
