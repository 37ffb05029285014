/*
 * Dagger module that only includes UserReviewsNavigationModule, bringing in its bindings.
 */
package net.quamera.customer.features.userreviews.impl.navigation;

import dagger.Module;

@Module(
    includes = {
        UserReviewsNavigationModule.class
    }
)
public final class HiltWrapper_UserReviewsNavigationModule {
}
