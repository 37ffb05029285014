/*
 * Dagger module that supplies RealBusinessReviewsNavigator wherever a BusinessReviewsNavigator is
 * injected.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.navigation

import dagger.Binds
import dagger.Module

@Module
abstract class BusinessReviewsNavigationAppModule {

    @Binds
    abstract fun bindBusinessReviewsNavigator(
        real: RealBusinessReviewsNavigator
    ): BusinessReviewsNavigator
}
