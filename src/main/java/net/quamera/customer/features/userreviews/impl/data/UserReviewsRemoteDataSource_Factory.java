/*
 * Builds UserReviewsRemoteDataSource around a UserReviewsService taken from the provider given to
 * create. Each get resolves that provider and calls newInstance, giving a new data source per
 * call. newInstance on its own builds one from an explicitly passed service, without any provider.
 */
package net.quamera.customer.features.userreviews.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserReviewsRemoteDataSource_Factory implements Factory<UserReviewsRemoteDataSource> {
  private final Provider<UserReviewsService> userReviewsServiceProvider;

  private UserReviewsRemoteDataSource_Factory(
      Provider<UserReviewsService> userReviewsServiceProvider) {
    this.userReviewsServiceProvider = userReviewsServiceProvider;
  }

  @Override
  public UserReviewsRemoteDataSource get() {
    return newInstance(userReviewsServiceProvider.get());
  }

  public static UserReviewsRemoteDataSource_Factory create(
      Provider<UserReviewsService> userReviewsServiceProvider) {
    return new UserReviewsRemoteDataSource_Factory(userReviewsServiceProvider);
  }

  public static UserReviewsRemoteDataSource newInstance(UserReviewsService userReviewsService) {
    return new UserReviewsRemoteDataSource(userReviewsService);
  }
}
