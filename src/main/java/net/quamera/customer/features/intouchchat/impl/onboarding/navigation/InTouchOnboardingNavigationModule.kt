/*
 * Adds RealInTouchOnboardingNavigationMapLoader into Dagger's multibound set of
 * Navigation.NavigationMapLoader, beside any other loaders bound into it.
 */
package net.quamera.customer.features.intouchchat.impl.onboarding.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import net.quamera.shared.navigation.Navigation

@Module
internal abstract class InTouchOnboardingNavigationModule {

    @Binds
    @IntoSet
    abstract fun bindInTouchOnboardingNavigationMapLoader(
        real: RealInTouchOnboardingNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
