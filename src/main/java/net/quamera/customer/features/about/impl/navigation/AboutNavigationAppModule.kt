/*
 * Binds RealAboutNavigator as the Dagger implementation of AboutNavigator.
 */
package net.quamera.customer.features.about.impl.navigation

import dagger.Binds
import dagger.Module

@Module
internal abstract class AboutNavigationAppModule {

    @Binds
    abstract fun bindAboutNavigator(real: RealAboutNavigator): AboutNavigator
}
