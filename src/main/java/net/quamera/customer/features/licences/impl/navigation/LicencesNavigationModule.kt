/*
 * Dagger module that adds the licences navigation map loader to the multibound set of
 * Navigation.NavigationMapLoader instances.
 */
package net.quamera.customer.features.licences.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.kmp.common.logic.navigation.Navigation

@Module
internal abstract class LicencesNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindLicencesNavigationMapLoader(real: RealLicencesNavigationMapLoader): Navigation.NavigationMapLoader

}
