/*
 * Supplies the promotions service. create() keeps the Retrofit provider, and get() resolves it and
 * passes it through the static provide method. That method calls the module companion and checks
 * the result for null.
 */
package net.quamera.customer.features.booksyclub.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.booksyclub.impl.data.QuameraClubPromotionsService;

import retrofit2.Retrofit;

/**
 * Supplies QuameraClubPromotionsService by passing the Retrofit instance to
 * QuameraClubDataModule.Companion.
 */
public final class QuameraClubDataModule_Companion_ProvideQuameraClubPromotionsServiceFactory implements Factory<QuameraClubPromotionsService> {
  private final Provider<Retrofit> retrofitProvider;

  private QuameraClubDataModule_Companion_ProvideQuameraClubPromotionsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuameraClubPromotionsService get() {
    // Retrofit is fetched lazily, at get() time, not when the factory is created, so building this
    // factory never forces Retrofit to exist.
    return provideQuameraClubPromotionsService(retrofitProvider.get());
  }

  public static QuameraClubDataModule_Companion_ProvideQuameraClubPromotionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuameraClubDataModule_Companion_ProvideQuameraClubPromotionsServiceFactory(retrofitProvider);
  }

  public static QuameraClubPromotionsService provideQuameraClubPromotionsService(Retrofit retrofit) {
    // The companion does the real work of creating the service from Retrofit. This line only adds
    // the non-null guarantee that a provides method must keep.
    return Preconditions.checkNotNullFromProvides(QuameraClubDataModule.Companion.provideQuameraClubPromotionsService(retrofit));
  }
}
