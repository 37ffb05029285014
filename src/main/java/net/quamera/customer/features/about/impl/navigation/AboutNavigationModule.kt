/*
 * Adds the About feature's navigation map loader to a Dagger set of Navigation.NavigationMapLoader
 * entries, beside any other loaders bound into that set.
 */
package net.quamera.customer.features.about.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.kmp.common.logic.navigation.Navigation

@Module
internal abstract class AboutNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindAboutNavigationMapLoader(
        real: RealAboutNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
