/*
 * Binds RealLogoutNavigator as the LogoutNavigator implementation for components that install this
 * Dagger module.
 */
package net.quamera.customer.features.logout.impl.navigation

import dagger.Binds
import dagger.Module
import net.quamera.customer.features.logout.api.navigation.LogoutNavigator

@Module
internal abstract class LogoutNavigationAppModule {

    @Binds
    abstract fun bindLogoutNavigator(real: RealLogoutNavigator): LogoutNavigator
}
