/*
 * Dagger factory for RealBusinessReviewsRepository, whose single dependency is a
 * BusinessReviewsRemoteDataSource taken from the stored provider.
 */
package net.quamera.customer.features.reviews.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealBusinessReviewsRepository_Factory implements Factory<RealBusinessReviewsRepository> {
  private final Provider<BusinessReviewsRemoteDataSource> remoteDataSourceProvider;

  private RealBusinessReviewsRepository_Factory(
      Provider<BusinessReviewsRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RealBusinessReviewsRepository get() {
    // Reads the data source on every call, so the repository gets whatever instance that binding
    // yields, new or shared.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static RealBusinessReviewsRepository_Factory create(
      Provider<BusinessReviewsRemoteDataSource> remoteDataSourceProvider) {
    return new RealBusinessReviewsRepository_Factory(remoteDataSourceProvider);
  }

  /**
   * Plain constructor call, used by get and by callers that build the repository without
   * providers.
   */
  public static RealBusinessReviewsRepository newInstance(
      BusinessReviewsRemoteDataSource remoteDataSource) {
    return new RealBusinessReviewsRepository(remoteDataSource);
  }
}
