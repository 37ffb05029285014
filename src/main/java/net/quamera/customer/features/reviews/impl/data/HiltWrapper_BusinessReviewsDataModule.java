/*
 * Empty Dagger module whose only role is to pull BusinessReviewsDataModule into the graph through
 * its includes list.
 */
package net.quamera.customer.features.reviews.impl.data;

@dagger.Module(includes = {BusinessReviewsDataModule.class})
public final class HiltWrapper_BusinessReviewsDataModule {
}
