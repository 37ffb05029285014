/*
 * Supplies the LocationHintService binding by resolving a Retrofit instance and passing it to the
 * companion's provideLocationHintService method.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class LocationHintDataModule_Companion_ProvideLocationHintServiceFactory implements Factory<LocationHintService> {
  private final Provider<Retrofit> retrofitProvider;

  private LocationHintDataModule_Companion_ProvideLocationHintServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationHintService get() {
    // Retrofit is fetched from its provider on each get and passed straight to the companion
    // method.
    return provideLocationHintService(retrofitProvider.get());
  }

  public static LocationHintDataModule_Companion_ProvideLocationHintServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LocationHintDataModule_Companion_ProvideLocationHintServiceFactory(retrofitProvider);
  }

  public static LocationHintService provideLocationHintService(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the companion method returns null, so a null service
    // fails here, at injection, instead of at its first use.
    return Preconditions.checkNotNullFromProvides(LocationHintDataModule.Companion.provideLocationHintService(retrofit));
  }
}
