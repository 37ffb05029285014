/*
 * Adds RealUserReviewsNavigationMapLoader to Dagger's set of NavigationMapLoader bindings,
 * alongside any loaders that other modules contribute to that set.
 */
package net.quamera.customer.features.userreviews.impl.navigation

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

import net.quamera.shared.navigation.Navigation

@Module
abstract class UserReviewsNavigationModule {
    @Binds
    @IntoSet
    abstract fun bindUserReviewsNavigationMapLoader(
        real: RealUserReviewsNavigationMapLoader,
    ): Navigation.NavigationMapLoader
}
