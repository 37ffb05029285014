/*
 * Adds RealWhatNavigationMapLoader to the multibound set of NavigationMapLoader instances, so the
 * What screen route joins the other loaders in that set.
 */
package net.quamera.customer.features.searchhub.impl.what.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
abstract class WhatNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindWhatNavigationMapLoader(
        real: RealWhatNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
