/*
 * Binds WhatNavigator to RealWhatNavigator, so injection sites receive the real navigator.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class WhatNavigationAppModule {

    @Binds
    abstract fun bindWhatNavigator(real: RealWhatNavigator): WhatNavigator
}
