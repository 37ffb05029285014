/*
 * Dagger module that adds the custom forms navigation map loader into the multibound set of
 * Navigation.NavigationMapLoader, so any consumer injecting that set receives it.
 */
package net.quamera.customer.features.customforms.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
abstract class CustomFormNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindCustomFormsNavigationMapLoader(
        real: RealCustomFormsNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
