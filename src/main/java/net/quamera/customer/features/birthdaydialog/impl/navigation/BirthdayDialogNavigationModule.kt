/*
 * Adds the birthday dialog's map loader to Dagger's set of Navigation.NavigationMapLoader, so it
 * sits alongside any other loaders bound the same way.
 */
package net.quamera.customer.features.birthdaydialog.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
internal abstract class BirthdayDialogNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindBirthdayDialogNavigationMapLoader(
        real: RealBirthdayDialogNavigationMapLoader
    ): Navigation.NavigationMapLoader
}
