/*
 * Exposes to Dagger the GeocodingService binding declared on GeocodingDataModule's companion. get
 * takes a Retrofit instance from the stored provider and passes it to provideGeocodingService.
 * That method calls the companion's provider method and rejects a null result.
 */
package net.quamera.customer.features.geocoding.impl.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.features.geocoding.impl.data.GeocodingService;

import retrofit2.Retrofit;

public final class GeocodingDataModule_Companion_ProvideGeocodingServiceFactory implements Factory<GeocodingService> {
  private final Provider<Retrofit> retrofitProvider;

  private GeocodingDataModule_Companion_ProvideGeocodingServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeocodingService get() {
    return provideGeocodingService(retrofitProvider.get());
  }

  public static GeocodingDataModule_Companion_ProvideGeocodingServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new GeocodingDataModule_Companion_ProvideGeocodingServiceFactory(retrofitProvider);
  }

  public static GeocodingService provideGeocodingService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null service fails here instead of reaching a repository or data source later.
    return Preconditions.checkNotNullFromProvides(GeocodingDataModule.Companion.provideGeocodingService(retrofit));
  }
}
