/*
 * Binds RealBusinessShopNavigator wherever a BusinessShopNavigator is injected.
 */
package net.quamera.customer.features.businessdetails.impl.shop.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class BusinessShopNavigationAppModule {

    @Binds
    abstract fun bindBusinessShopNavigator(real: RealBusinessShopNavigator): BusinessShopNavigator
}
