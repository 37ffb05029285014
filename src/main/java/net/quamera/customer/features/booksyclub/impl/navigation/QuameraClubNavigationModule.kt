/*
 * Adds this feature's map loader as one element of the Dagger multibound set of
 * Navigation.NavigationMapLoader.
 */
package net.quamera.customer.features.booksyclub.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
internal abstract class QuameraClubNavigationModule {
    @Binds
    @IntoSet
    abstract fun bindQuameraClubNavigationMapLoader(real: RealQuameraClubNavigationMapLoader): Navigation.NavigationMapLoader
}
