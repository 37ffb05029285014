/*
 * Dagger module that supplies RealPackagesNavigator wherever a PackagesNavigator is injected.
 */
package net.quamera.customer.features.businessdetails.impl.packages.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class PackagesNavigationAppModule {
    @Binds abstract fun bindPackagesNavigator(real: RealPackagesNavigator): PackagesNavigator
}
