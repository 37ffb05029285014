/*
 * Turns a Retrofit instance into the enrollment service. get() pulls Retrofit from its provider
 * and hands it to the static provide method. That method delegates to the module's companion
 * object and refuses a null result.
 */
package net.quamera.customer.features.booksyclub.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.impl.data.QuameraClubEnrollmentService;

import retrofit2.Retrofit;

/**
 * Supplies QuameraClubEnrollmentService by passing the Retrofit instance to
 * QuameraClubDataModule.Companion.
 */
public final class QuameraClubDataModule_Companion_ProvideQuameraClubEnrollmentServiceFactory implements Factory<QuameraClubEnrollmentService> {
  private final Provider<Retrofit> retrofitProvider;

  private QuameraClubDataModule_Companion_ProvideQuameraClubEnrollmentServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuameraClubEnrollmentService get() {
    // A Retrofit is requested on every call. Whether calls share one Retrofit depends on that
    // provider's own scoping.
    return provideQuameraClubEnrollmentService(retrofitProvider.get());
  }

  public static QuameraClubDataModule_Companion_ProvideQuameraClubEnrollmentServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuameraClubDataModule_Companion_ProvideQuameraClubEnrollmentServiceFactory(retrofitProvider);
  }

  public static QuameraClubEnrollmentService provideQuameraClubEnrollmentService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the companion returns null. A missing service then fails
    // when it is injected, instead of reaching a repository as null.
    return Preconditions.checkNotNullFromProvides(QuameraClubDataModule.Companion.provideQuameraClubEnrollmentService(retrofit));
  }
}
