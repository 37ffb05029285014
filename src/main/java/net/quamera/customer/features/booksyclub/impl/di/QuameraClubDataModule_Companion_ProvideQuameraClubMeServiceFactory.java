/*
 * Builds the "me" service from Retrofit. Like the other service factories in this package, it
 * resolves Retrofit in get() and delegates the actual creation to QuameraClubDataModule.Companion.
 * It wraps the result in a null check so that a provider method returning null fails immediately.
 */
package net.quamera.customer.features.booksyclub.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.impl.data.QuameraClubMeService;

import retrofit2.Retrofit;

/**
 * Supplies QuameraClubMeService by passing the Retrofit instance to QuameraClubDataModule.Companion.
 */
public final class QuameraClubDataModule_Companion_ProvideQuameraClubMeServiceFactory implements Factory<QuameraClubMeService> {
  private final Provider<Retrofit> retrofitProvider;

  private QuameraClubDataModule_Companion_ProvideQuameraClubMeServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuameraClubMeService get() {
    // No service is cached here, so each get() asks the companion for a new service unless the
    // binding is scoped elsewhere.
    return provideQuameraClubMeService(retrofitProvider.get());
  }

  public static QuameraClubDataModule_Companion_ProvideQuameraClubMeServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuameraClubDataModule_Companion_ProvideQuameraClubMeServiceFactory(retrofitProvider);
  }

  public static QuameraClubMeService provideQuameraClubMeService(Retrofit retrofit) {
    // A null from the companion becomes an exception at this point rather than a null dependency
    // downstream.
    return Preconditions.checkNotNullFromProvides(QuameraClubDataModule.Companion.provideQuameraClubMeService(retrofit));
  }
}
