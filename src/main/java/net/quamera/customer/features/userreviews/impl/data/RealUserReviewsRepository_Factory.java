/*
 * Builds RealUserReviewsRepository from a single UserReviewsRemoteDataSource provider captured by
 * create. Each get resolves that provider and calls newInstance, so every call produces a new
 * repository. Whether it shares a data source with others depends on how that provider is scoped.
 */
package net.quamera.customer.features.userreviews.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RealUserReviewsRepository_Factory implements Factory<RealUserReviewsRepository> {
  private final Provider<UserReviewsRemoteDataSource> remoteDataSourceProvider;

  private RealUserReviewsRepository_Factory(
      Provider<UserReviewsRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RealUserReviewsRepository get() {
    return newInstance(remoteDataSourceProvider.get());
  }

  public static RealUserReviewsRepository_Factory create(
      Provider<UserReviewsRemoteDataSource> remoteDataSourceProvider) {
    return new RealUserReviewsRepository_Factory(remoteDataSourceProvider);
  }

  public static RealUserReviewsRepository newInstance(
      UserReviewsRemoteDataSource remoteDataSource) {
    return new RealUserReviewsRepository(remoteDataSource);
  }
}
