/*
 * Provides PendingReviewsService. Each get resolves Retrofit from the single provider given to
 * create and passes it to UserReviewsDataModule.Companion.providesPendingReviewsService, so a new
 * call is made per get unless the binding is scoped.
 */
package net.quamera.customer.features.userreviews.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class UserReviewsDataModule_Companion_ProvidesPendingReviewsServiceFactory implements Factory<PendingReviewsService> {
  private final Provider<Retrofit> retrofitProvider;

  private UserReviewsDataModule_Companion_ProvidesPendingReviewsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PendingReviewsService get() {
    return providesPendingReviewsService(retrofitProvider.get());
  }

  public static UserReviewsDataModule_Companion_ProvidesPendingReviewsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserReviewsDataModule_Companion_ProvidesPendingReviewsServiceFactory(retrofitProvider);
  }

  public static PendingReviewsService providesPendingReviewsService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module method into an immediate
    // NullPointerException, so injected code never receives a null service.
    return Preconditions.checkNotNullFromProvides(UserReviewsDataModule.Companion.providesPendingReviewsService(retrofit));
  }
}
