/*
 * Contributes FragmentsNavigationMapLoader to the same multibound set of map loaders, and binds
 * RealFragmentNavigationHandler as the FragmentNavigationHandler that opens fragment destinations.
 */
package net.quamera.customer.shared.navigation

import dagger.Binds
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.FragmentNavigationHandler
import net.quamera.shared.navigation.Navigation

@dagger.Module
abstract class FragmentNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindFragmentsNavigationMapLoader(real: FragmentsNavigationMapLoader): Navigation.NavigationMapLoader

    @Binds
    abstract fun bindFragmentNavigationHandler(real: RealFragmentNavigationHandler): FragmentNavigationHandler
}
