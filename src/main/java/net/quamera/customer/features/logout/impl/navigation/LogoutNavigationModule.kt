/*
 * Adds the logout navigation map loader to the Dagger set of NavigationMapLoader instances, so the
 * shared navigation can include its entries.
 */
package net.quamera.customer.features.logout.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
internal abstract class LogoutNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindLogoutNavigationMapLoader(real: RealLogoutNavigationMapLoader): Navigation.NavigationMapLoader
}
