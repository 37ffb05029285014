/*
 * Creates BusinessReviewsRemoteDataSource instances for Dagger from a provider of
 * BusinessReviewsService.
 */
package net.quamera.customer.features.reviews.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BusinessReviewsRemoteDataSource_Factory implements Factory<BusinessReviewsRemoteDataSource> {
  private final Provider<BusinessReviewsService> businessReviewsServiceProvider;

  private BusinessReviewsRemoteDataSource_Factory(
      Provider<BusinessReviewsService> businessReviewsServiceProvider) {
    this.businessReviewsServiceProvider = businessReviewsServiceProvider;
  }

  @Override
  public BusinessReviewsRemoteDataSource get() {
    // Each call reads the service provider and builds a new data source; any scoping of the result
    // happens outside this class.
    return newInstance(businessReviewsServiceProvider.get());
  }

  public static BusinessReviewsRemoteDataSource_Factory create(
      Provider<BusinessReviewsService> businessReviewsServiceProvider) {
    return new BusinessReviewsRemoteDataSource_Factory(businessReviewsServiceProvider);
  }

  /**
   * Static entry point that skips providers, for callers that already hold a service.
   */
  public static BusinessReviewsRemoteDataSource newInstance(
      BusinessReviewsService businessReviewsService) {
    return new BusinessReviewsRemoteDataSource(businessReviewsService);
  }
}
