/*
 * Adds no bindings of its own and only includes UserReviewsDataModule.
 */
package net.quamera.customer.features.userreviews.impl.data;

@dagger.Module(
    includes = {
        UserReviewsDataModule.class
    }
)
public final class HiltWrapper_UserReviewsDataModule {
}
