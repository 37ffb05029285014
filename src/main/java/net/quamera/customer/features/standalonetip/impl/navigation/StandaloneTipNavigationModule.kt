/*
 * Contributes the real navigation map loader into Dagger's set of Navigation.NavigationMapLoader,
 * so shared navigation can collect this screen's route.
 */
package net.quamera.customer.features.standalonetip.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
internal abstract class StandaloneTipNavigationModule {
    @Binds
    @IntoSet
    abstract fun bindStandaloneTipNavigationMapLoader(
        real: RealStandaloneTipNavigationMapLoader
    ): Navigation.NavigationMapLoader
}
