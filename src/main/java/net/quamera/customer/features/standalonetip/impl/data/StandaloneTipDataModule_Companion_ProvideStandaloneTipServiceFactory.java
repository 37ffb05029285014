/*
 * Supplies StandaloneTipService by passing a Retrofit instance to the provider method on
 * StandaloneTipDataModule's companion object. get resolves the Retrofit provider and calls the
 * static provideStandaloneTipService, which can also be called directly.
 */
package net.quamera.customer.features.standalonetip.impl.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class StandaloneTipDataModule_Companion_ProvideStandaloneTipServiceFactory implements Factory<StandaloneTipService> {
  private final Provider<Retrofit> retrofitProvider;

  private StandaloneTipDataModule_Companion_ProvideStandaloneTipServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StandaloneTipService get() {
    return provideStandaloneTipService(retrofitProvider.get());
  }

  public static StandaloneTipDataModule_Companion_ProvideStandaloneTipServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new StandaloneTipDataModule_Companion_ProvideStandaloneTipServiceFactory(retrofitProvider);
  }

  public static StandaloneTipService provideStandaloneTipService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so a null service never enters the graph.
    return Preconditions.checkNotNullFromProvides(StandaloneTipDataModule.Companion.provideStandaloneTipService(retrofit));
  }
}
