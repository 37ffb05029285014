/*
 * Binds RealUserReviewsNavigator as the Dagger implementation of UserReviewsNavigator.
 */
package net.quamera.customer.features.userreviews.impl.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class UserReviewsNavigationAppModule {
    @Binds
    abstract fun bindUserReviewsNavigator(real: RealUserReviewsNavigator): UserReviewsNavigator
}
