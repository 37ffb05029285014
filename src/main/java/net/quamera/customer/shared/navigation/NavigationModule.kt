/*
 * Dagger module that binds the Navigator interface to RealNavigator, so injecting Navigator yields
 * an activity-bound RealNavigator.
 */
package net.quamera.customer.shared.navigation

import dagger.Binds
import dagger.Module
import net.quamera.shared.navigation.Navigator

@Module
abstract class NavigationModule {

    @Binds
    abstract fun bindNavigator(
        real: RealNavigator
    ): Navigator
}
