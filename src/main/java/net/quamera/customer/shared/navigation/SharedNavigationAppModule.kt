/*
 * Binds NavigatorImpl as Navigator, so the component that installs this module must also provide
 * an Activity.
 */
package net.quamera.customer.shared.navigation

import dagger.Binds
import dagger.Module

import net.quamera.shared.navigation.Navigator

@Module
abstract class SharedNavigationAppModule {
    @Binds
    abstract fun bindNavigator(impl: NavigatorImpl): Navigator
}
