/*
 * Binds RealHomeNavigator as the HomeNavigator implementation for Dagger injection.
 */
package net.quamera.customer.features.home.impl.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class HomeNavigationAppModule {

    @Binds
    abstract fun bindHomeNavigator(real: RealHomeNavigator): HomeNavigator
}
