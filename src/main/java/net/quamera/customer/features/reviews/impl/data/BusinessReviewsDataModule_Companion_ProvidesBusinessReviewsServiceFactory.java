/*
 * Supplies BusinessReviewsService to Dagger by handing the Retrofit instance from its provider to
 * BusinessReviewsDataModule.Companion.providesBusinessReviewsService. get reads the provider on
 * each call and delegates to the static method, which callers can also use directly without a
 * factory.
 */
package net.quamera.customer.features.reviews.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BusinessReviewsDataModule_Companion_ProvidesBusinessReviewsServiceFactory implements Factory<BusinessReviewsService> {
  private final Provider<Retrofit> retrofitProvider;

  private BusinessReviewsDataModule_Companion_ProvidesBusinessReviewsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BusinessReviewsService get() {
    return providesBusinessReviewsService(retrofitProvider.get());
  }

  public static BusinessReviewsDataModule_Companion_ProvidesBusinessReviewsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BusinessReviewsDataModule_Companion_ProvidesBusinessReviewsServiceFactory(retrofitProvider);
  }

  public static BusinessReviewsService providesBusinessReviewsService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null service.
    return Preconditions.checkNotNullFromProvides(BusinessReviewsDataModule.Companion.providesBusinessReviewsService(retrofit));
  }
}
