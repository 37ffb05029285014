/*
 * Contributes ActivitiesNavigationMapLoader to the Dagger multibound set of
 * Navigation.NavigationMapLoader, so its activity destinations join the navigation map.
 */
package net.quamera.customer.shared.navigation

import dagger.Binds
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@dagger.Module
abstract class ActivityNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindActivityNavigationMapLoader(real: ActivitiesNavigationMapLoader): Navigation.NavigationMapLoader
}
